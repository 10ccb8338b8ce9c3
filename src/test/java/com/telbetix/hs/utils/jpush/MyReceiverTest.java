/*
 * Feeds MyReceiver JPush-style broadcasts directly and checks what it starts or sends. Opened
 * notifications of types 1 to 5 each start their message screen in a new task with a tab position.
 * Other or missing types start nothing, and a received custom message leads to a REFRESH_OPEN
 * broadcast.
 */
package com.telbetix.hs.utils.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.message.logistics.MessageLogisticsActivity;
import com.telbetix.hs.ui.message.notice.MessageNoticeActivity;
import com.telbetix.hs.ui.message.refund.MessageRefundActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class MyReceiverTest extends ScreenTestBase {

    @Test
    public void openedNotificationOpensTheScreenOfItsType() {
        Application app = RuntimeEnvironment.getApplication();
        // Both arrays are indexed by type minus one. A -1 in tabs means no position extra, because
        // -1 is the default passed to getIntExtra. Types 3, 4 and 5 share one screen with tabs 0,
        // 1 and 3.
        Class<?>[] screens = {MessageLogisticsActivity.class, MessageRefundActivity.class,
                MessageNoticeActivity.class, MessageNoticeActivity.class, MessageNoticeActivity.class};
        int[] tabs = {-1, -1, 0, 1, 3};
        Intent next = null;
        for (int type = 1; type <= 5; type++) {
            new MyReceiver().onReceive(app, opened("{\"type\": " + type + "}"));
            // getNextStartedActivity takes the intent off Robolectric's queue, so each loop round
            // sees only the activity its own broadcast started.
            next = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[type - 1].getName(), next.getComponent().getClassName());
            // The receiver starts activities from the application context, which Android allows
            // only with FLAG_ACTIVITY_NEW_TASK.
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            assertEquals(tabs[type - 1], next.getIntExtra("position", -1));
        }
        // The type 5 intent left in next is then used to open the screen, whose pager should sit
        // on item 3.
        signIn();
        assertEquals(3, ((ViewPager) open(MessageNoticeActivity.class, next).findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void otherPushesOpenNothingAndCustomMessagesAskForARefresh() {
        Application app = RuntimeEnvironment.getApplication();
        // Type 0, type 9 and an intent with no extra all start nothing.
        new MyReceiver().onReceive(app, opened("{\"type\": 0}"));
        new MyReceiver().onReceive(app, opened("{\"type\": 9}"));
        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        assertNull(shadowOf(app).getNextStartedActivity());

        new MyReceiver().onReceive(app, new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "new"));
        // The last broadcast is checked because the list holds every broadcast sent so far in this
        // test.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(MyReceiver.REFRESH_OPEN, sent.get(sent.size() - 1).getAction());
    }

    /**
     * Builds a notification-opened intent carrying this JSON as its extra.
     */
    private static Intent opened(String extra) {
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extra);
    }
}
