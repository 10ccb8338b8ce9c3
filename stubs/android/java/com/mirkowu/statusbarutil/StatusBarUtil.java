/*
 * Stand-in for mirkowu's StatusBarUtil (the library is not served here): status bar colour,
 * light / dark icons, immersive and full-screen windows through the platform's window flags.
 * The light / dark setters return the mode they applied (0 = none), which the two-argument forms
 * take back.
 */
package com.mirkowu.statusbarutil;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /** The mode applied through the platform's SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. */
    private static final int MODE_ANDROID_M = 3;

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** The content is drawn under a transparent status bar. */
    public static void setImmersiveTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    public static void setTranslucentForDrawerLayout(Activity activity, DrawerLayout drawerLayout) {
        setImmersiveTransparentStatusBar(activity);
        drawerLayout.setFitsSystemWindows(false);
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Dark icons on a light status bar. */
    public static int setStatusBarLightMode(Activity activity) {
        return setStatusBarLightMode(activity, MODE_ANDROID_M);
    }

    public static int setStatusBarLightMode(Activity activity, int mode) {
        return setLightIcons(activity, mode, true);
    }

    /** Light icons on a dark status bar. */
    public static int setStatusBarDarkMode(Activity activity) {
        return setStatusBarDarkMode(activity, MODE_ANDROID_M);
    }

    public static int setStatusBarDarkMode(Activity activity, int mode) {
        return setLightIcons(activity, mode, false);
    }

    private static int setLightIcons(Activity activity, int mode, boolean light) {
        // Only the platform flag on Android 6.0 and later is applied; other modes and older
        // systems give 0, where the library also tries vendor light modes.
        if (mode != MODE_ANDROID_M || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return MODE_ANDROID_M;
    }
}
