/*
 * Tests app start and the main screen. The app launches through the launcher intent's welcome
 * screen after its permission request and arrives at five bottom tabs. Signed out, the cart and
 * mine tabs lead to login. A new user sees the red-envelope dialog, and two back presses leave the
 * app. Every activity in the manifest must build without layout errors. The helpers read started
 * intents from Robolectric shadows, dismiss shown dialogs, and collect tab items by walking the
 * tab layout's view tree.
 */
package com.telbetix.hs.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.login.LoginActivity;
import com.telbetix.hs.ui.mine.cardvoucher.CardVoucherActivity;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends ScreenTestBase {

    /** A1: the launcher opens the welcome screen, which leads on to the main screen's five tabs. */
    @Test
    public void startsThroughWelcomeIntoFiveTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher class comes from the package manager, so the test follows whatever the
        // manifest declares as launcher.
        Activity welcome = open(launcherScreen(app), app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The welcome screen must have asked for permissions. The test grants them in the shadow
        // app, then calls the callback itself with a new int array, whose zeros equal
        // PackageManager.PERMISSION_GRANTED for each entry.
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        assertNotNull(asked);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // Lets pending work run before checking that the welcome screen moved on to MainActivity
        // and finished.
        idle(700);
        assertEquals(MainActivity.class.getName(), nextScreen(welcome));
        assertTrue(welcome.isFinishing());

        MainActivity main = open(MainActivity.class);
        List<BaseTabItem> tabs = tabs(main);
        assertEquals(5, tabs.size());
        assertEquals("特卖", tabs.get(0).getTitle());
        // The first tab's content loads asynchronously; "限量抢" appears once it has.
        waitFor(() -> texts(main).contains("限量抢"));
    }

    /** A signed-out tap on the cart or the mine tab asks for a sign-in and stays on the tab before. */
    @Test
    public void signedOutCartAndMineOpenLogin() {
        MainActivity main = open(MainActivity.class);
        // Shown dialogs are dismissed before the tab taps.
        dismissDialogs();
        // Tab indices 3 and 4 are the cart and mine tabs. Each signed-out tap must start
        // LoginActivity while the pager stays on page 0.
        for (int tab : new int[]{3, 4}) {
            click(tabs(main).get(tab));
            assertEquals(LoginActivity.class.getName(), nextScreen(main));
            assertEquals(0, ((android.support.v4.view.ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
        }
    }

    /** The red envelope greets a new user; its coupon opens the card vouchers. Back twice leaves. */
    @Test
    public void redEnvelopeAndBackTwice() {
        // There is no signIn here. The red-envelope dialog is found as the showing dialog that has
        // iv_coupon; if none has it, coupon stays null and the click fails.
        MainActivity main = open(MainActivity.class);
        View coupon = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.iv_coupon) != null) {
                coupon = dialog.findViewById(R.id.iv_coupon);
            }
        }
        click(coupon);
        assertEquals(CardVoucherActivity.class.getName(), nextScreen(main));
        dismissDialogs();

        // The first back press only shows the toast; the second, sent right after, finishes the
        // activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次，退出应用！", toast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** Every screen in the manifest inflates its layout (none lacks a resource or a view class). */
    @Test
    public void everyDeclaredScreenInflates() throws Exception {
        // Signs in first so every screen is built in the signed-in state.
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] screens = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> broken = new ArrayList<>();
        for (ActivityInfo info : screens) {
            try {
                // Each manifest activity is built with an empty intent. Only missing resources,
                // inflation errors, class casts, or an IllegalStateException mentioning "Required
                // view" count as broken. Other failures, such as a screen needing extras, are
                // ignored.
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), new Intent()).setup();
                idle(20);
            } catch (Throwable e) {
                // Walks the cause chain and records only the first matching cause, so each screen
                // appears at most once. && binds tighter than ||, so the message check applies
                // only to IllegalStateException.
                for (Throwable t = e; t != null; t = t.getCause()) {
                    if (t instanceof android.content.res.Resources.NotFoundException || t instanceof android.view.InflateException
                            || t instanceof ClassCastException || t instanceof IllegalStateException && String.valueOf(t.getMessage()).contains("Required view")) {
                        broken.add(info.name + ": " + t);
                        break;
                    }
                }
            }
        }
        // The failure message lists every broken screen with its cause.
        assertTrue(broken.toString(), broken.isEmpty());
    }

    private static Class<? extends Activity> launcherScreen(Application app) throws ClassNotFoundException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /** The app's next screen that the activity started (the system's permission dialog aside). */
    private static String nextScreen(Activity activity) {
        // getNextStartedActivity removes each intent as it is read. Intents without a component
        // are skipped, so the first explicit screen is returned, or null when the queue runs out.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            if (next.getComponent() != null) {
                return next.getComponent().getClassName();
            }
        }
        return null;
    }

    private static void dismissDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // Gives the dismissals a short idle before the test goes on.
        idle(20);
    }

    private static List<BaseTabItem> tabs(Activity main) {
        List<BaseTabItem> tabs = new ArrayList<>();
        find(main.findViewById(R.id.mTabLayout), tabs);
        return tabs;
    }

    /**
     * A depth-first walk in child order, so index 0 is the first tab. A BaseTabItem's own children
     * are not searched.
     */
    private static void find(View view, List<BaseTabItem> tabs) {
        if (view instanceof BaseTabItem) {
            tabs.add((BaseTabItem) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), tabs);
            }
        }
    }
}
