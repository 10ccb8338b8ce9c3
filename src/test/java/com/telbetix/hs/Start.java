/*
 * Runs as one test: it starts ShopServer, sets hs.host before anything launches, and starts the
 * activity named by the package's launch intent. A pending permission request is granted, then the
 * test polls for up to 5 s for the screen that the first activity starts. Tab items are gathered
 * by walking the view tree, and each one is tapped in tree order; if a tap starts a screen, that
 * screen is treated as the login screen, the seeded user signs in there, and the tab is tapped
 * again. show prints the visible texts and draws the decor view to a PNG, which needs the NATIVE
 * graphics mode to render real pixels. The server is stopped in finally even when a step fails.
 */
package com.telbetix.hs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.telbetix.hs.server.ShopServer;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, the host's part only: runs the stand-in shop server, points the app at it, launches
 * the app through its manifest, answers the system's permission dialog, then taps each of the main
 * screen's five tabs, printing the texts each shows and writing a PNG of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start();
        System.setProperty("hs.host", server.url());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Activity welcome = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // The request is null when the launched activity asked for no permissions.
            ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
            if (request != null) {
                shadowOf(app).grantPermissions(request.requestedPermissions);
                // new int[n] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
                // requested permission is reported as granted.
                welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
            }
            Activity main = launch(nextStarted(welcome, 5000));
            List<BaseTabItem> tabs = new ArrayList<>();
            // Tabs are collected in view-tree order, so index i in the screenshot names follows
            // the layout order.
            findTabs(main.getWindow().getDecorView(), tabs);
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).performClick();
                idle(1500);
                // Any intent with a component that the tab started counts as a request to sign in.
                Intent opened = nextScreen(main);
                if (opened != null) {
                    // a signed-out user is asked to sign in: the seeded user does, then taps the tab again
                    Activity login = launch(opened);
                    show(login, "tab" + i + "_login");
                    ((TextView) login.findViewById(R.id.etPhone)).setText("13800138000");
                    ((TextView) login.findViewById(R.id.etPassword)).setText("123456");
                    login.findViewById(R.id.login).performClick();
                    idle(1500);
                    // signed in, the login screen brings the main screen back
                    while (nextScreen(login) != null) {
                        idle(10);
                    }
                    tabs.get(i).performClick();
                    idle(1500);
                }
                // The file name joins the index and the tab title, such as "tab0_" followed by the
                // first tab's getTitle text.
                show(main, "tab" + i + "_" + tabs.get(i).getTitle());
            }
        } finally {
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        // Needs an explicit component: the launch intent and the intents returned by nextScreen
        // both have one.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // 1500 ms of looper idling gives the server's replies time to reach the new screen.
        idle(1500);
        return activity;
    }

    private static Intent nextStarted(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle(50);
            Intent next = nextScreen(activity);
            if (next != null) {
                return next;
            }
        }
        // Fails the test when nothing was started within the time allowed.
        throw new AssertionError(activity.getClass().getSimpleName() + " opened nothing");
    }

    /** The next of the app's screens that the activity started; the system's permission dialog is not one. */
    private static Intent nextScreen(Activity activity) {
        // getNextStartedActivity removes each intent from the queue as it reads it; intents
        // without a component, such as the system permission dialog, are skipped.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep lets background threads deliver their results; the do-while makes at least
            // one idle pass even for 0 ms.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static void findTabs(View view, List<BaseTabItem> tabs) {
        // A tab item's own children are not searched, so each tab is listed once.
        if (view instanceof BaseTabItem) {
            tabs.add((BaseTabItem) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findTabs(((ViewGroup) view).getChildAt(i), tabs);
            }
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        texts(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + texts);
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void texts(View view, StringBuilder out) {
        // isShown also checks ancestors, so hidden subtrees are skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, and every text is followed by " | ", so the output ends with a
        // trailing separator.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
