/*
 * Checks the button on the shopkeeper certification page: a signed-in user is signed in to the
 * chat client as hs_1 and sent to the chat platform screen, while a signed-out user stays on the
 * page with no chat user.
 */
package com.telbetix.hs.ui.special.shopkeepercertification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.hyphenate.chat.ChatClient;
import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;

import org.junit.Before;
import org.junit.Test;

public class ShopkeeperCertificationActivityTest extends ScreenTestBase {

    /**
     * ChatClient is a singleton, so without this logout the chat user from one test would still be
     * set in the next.
     */
    @Before
    public void chatSignedOut() {
        ChatClient.getInstance().logout(true, null);
    }

    @Test
    public void theButtonSignsInToTheChatAndOpensCustomerService() {
        signIn();
        ShopkeeperCertificationActivity page = openPage();
        click(page, R.id.button);
        assertEquals("hs_1", ChatClient.getInstance().currentUserName());
        Activity chat = openNext(page);
        assertEquals("com.telbetix.hs.ui.mine.customerservice.ChatPlatformActivity", chat.getClass().getName());
        assertTrue(texts(chat).contains("在线客服"));
    }

    @Test
    public void aSignedOutUserStaysOnThePage() {
        ShopkeeperCertificationActivity page = openPage();
        click(page, R.id.button);
        // No started activity and no chat user show that the tap did nothing for a signed-out
        // user.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(ChatClient.getInstance().currentUserName());
    }

    private ShopkeeperCertificationActivity openPage() {
        return open(ShopkeeperCertificationActivity.class);
    }
}
