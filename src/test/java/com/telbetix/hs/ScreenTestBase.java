package com.telbetix.hs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbetix.hs.bean.UserBean;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.server.ShopServer;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * What the jobs' tests share: the stand-in server for each test with the app pointed at it, and a
 * user's hands (open a screen, type, tap, wait for the server's reply, read what is shown).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    /** The seeded user. */
    protected static final String PHONE = "13800138000";
    /**
     * Password of the seeded PHONE user; Start types the same pair.
     */
    protected static final String PASSWORD = "123456";

    protected ShopServer server;

    @Before
    public void startServer() {
        server = ShopServer.start();
        // Set for every test and cleared after the server stops, so no test reaches another test's
        // server.
        System.setProperty("hs.host", server.url());
    }

    @After
    public void stopServer() {
        // screens of a test are never closed: their timers must not reach the next test, nor its
        // set-up, so RxJava's schedulers start afresh here; a tick already on its way when they
        // stop lands in this test
        Schedulers.shutdown();
        idle(50);
        Schedulers.start();
        server.stop();
        System.clearProperty("hs.host");
    }

    /** Signs the seeded user in and keeps the answer as the login screen does. */
    protected UserBean signIn() {
        // Blocks the test thread until the server answers; a reply without data saves null.
        UserBean user = RetrofitClient.getLoginService().login(PHONE, PASSWORD).blockingFirst().data;
        UserBean.saveLogin(user);
        return user;
    }

    protected <A extends Activity> A open(Class<A> screen) {
        return open(screen, new Intent());
    }

    protected <A extends Activity> A open(Class<A> screen, Intent intent) {
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        // 300 ms lets the screen's first requests come back before the test reads it.
        idle(300);
        return activity;
    }

    /** Opens the screen that the given one started last, as the system would. */
    protected Activity openNext(Activity from) {
        // Each call takes the intent off the queue, so a second call returns the one after it, or
        // null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opened nothing", next);
        try {
            // The same intent is passed on so its extras reach the new screen.
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for about the given time, so replies from the server land. */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            // Runs what is queued now; the sleep gives network threads time to post more. Runs at
            // least once, even for 0 ms.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    protected static void waitFor(BooleanSupplier condition) {
        // The condition is checked before any idling, so one that already holds returns at once.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(20);
        }
    }

    protected static void click(View view) {
        view.performClick();
        // 50 ms so handlers posted by the click run before the test goes on.
        idle(50);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * No idle: anything reacting to the text runs in setText itself.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text the view shows, joined by " | ". */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        // isShown is false when any ancestor is hidden, so a hidden subtree adds nothing.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped and every text, the last too, ends with " | ": "A | B | ".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
