/*
 * Opens the customer-service chat from the mine tab, checks that the chat client is logged in, and
 * checks that a sent message appears with the sender's nickname. It then checks that the message
 * centre's service row and the shopkeeper button open the same chat. The goods detail opens a
 * merchant chat, and that conversation shows up in the third notice tab, where its row reopens it.
 */
package com.telbetix.hs.ui.mine.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import com.hyphenate.chat.ChatClient;
import com.telbetix.hs.R;
import com.telbetix.hs.ui.message.MessageActivity;
import com.telbetix.hs.ui.mine.MineScreenTest;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailActivity;
import com.telbetix.hs.ui.special.shopkeepercertification.ShopkeeperCertificationActivity;

import org.junit.Test;

public class ChatPlatformActivityTest extends MineScreenTest {

    @Test
    public void chatsWithTheServiceAndTheMerchant() {
        signIn();
        Activity chat = fromMine(R.id.tvContactUs);
        assertTrue(chat instanceof ChatPlatformActivity);
        // By the time the chat screen opens, the chat client has been logged in under this name.
        assertEquals("hs_1", ChatClient.getInstance().currentUserName());
        assertTrue(texts(chat).contains("在线客服"));
        type(chat, R.id.et_message, "你好");
        click(chat, R.id.tv_send);
        // A sent message is listed at once, with the sender's nickname in front of it.
        assertTrue(texts(chat), texts(chat).contains("小红 | 你好"));

        Activity messages = open(MessageActivity.class);
        click(messages, R.id.rl_service);
        assertTrue(texts(openNext(messages)).contains("在线客服"));
        Activity shopkeeper = open(ShopkeeperCertificationActivity.class);
        click(shopkeeper, R.id.button);
        Activity again = openNext(shopkeeper);
        assertTrue(again instanceof ChatPlatformActivity);
        assertTrue(texts(again).contains("在线客服"));

        Activity detail = open(GoodsDetailActivity.class, new Intent().putExtra("goods_id", "2"));
        waitFor(() -> texts(detail).contains("纯棉宽松T恤"));
        click(detail, R.id.tv_service);
        Activity merchant = openNext(detail);
        assertTrue(merchant instanceof ChatMerchantActivity);
        assertTrue(texts(merchant).contains("联系商家"));
        type(merchant, R.id.et_message, "在吗");
        click(merchant, R.id.tv_send);

        // The message centre opened earlier is clicked again here, after the merchant message was
        // sent.
        click(messages, R.id.tv_message_notice);
        Activity notice = openNext(messages);
        click(((ViewGroup) ((TabLayout) notice.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(2));
        waitFor(() -> texts(notice).contains("shop_1 | 在吗"));
        click(row(notice, "shop_1"));
        // The row reopens the merchant chat with that merchant as userId.
        started(notice, ChatMerchantActivity.class, "userId", "shop_1");
    }
}
