/*
 * Walks the message centre in one test. It checks the unread badges and an FAQ list whose first
 * row expands and collapses. It then opens the logistics, refund and notice lists, checks their
 * links to order details, and ends at the customer service screen. Every row in the server's
 * messages table must be marked read once the notice list has loaded.
 */
package com.telbetix.hs.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.mine.customerservice.ChatPlatformActivity;
import com.telbetix.hs.ui.mine.order.OrderDetailActivity;

import org.junit.Test;

public class MessageActivityTest extends ScreenTestBase {

    @Test
    public void showsUnreadCountsListsNoticesFaqAndService() {
        signIn();
        MessageActivity box = open(MessageActivity.class);
        TextView notices = box.findViewById(R.id.tv_notice_num);
        // Only the notice badge is shown, reading 2; the logistics and refund badges stay hidden.
        waitFor(() -> notices.isShown() && "2".equals(notices.getText().toString()));
        assertFalse(box.findViewById(R.id.tv_logistics_num).isShown());
        assertFalse(box.findViewById(R.id.tv_refund_num).isShown());

        RecyclerView faq = box.findViewById(R.id.mRecyclerView);
        waitFor(() -> faq.getChildCount() > 0);
        // Tapping the first FAQ row adds exactly one item, whose text is checked after idle lets
        // it bind; a second tap removes it.
        int rows = faq.getAdapter().getItemCount();
        click(faq.getChildAt(0));
        assertEquals(rows + 1, faq.getAdapter().getItemCount());
        idle(100);
        assertTrue(texts(faq).contains("批发市场拿货价优惠"));
        click(faq.getChildAt(0));
        assertEquals(rows, faq.getAdapter().getItemCount());

        click(box, R.id.tv_message_logistics);
        // Each list opens as its own activity started from box, so openNext follows each tap
        // directly.
        Activity logistics = openNext(box);
        waitFor(() -> texts(logistics).contains("订单已签收"));
        String shown = texts(logistics);
        assertTrue(shown, shown.contains("订单已发货 | 订单号:HS20240001") && shown.contains("法式碎花连衣裙") && shown.contains("白色:M/1件"));
        RecyclerView list = logistics.findViewById(R.id.mRecyclerView);
        // The first logistics row opens OrderDetailActivity with order_id "9001" as a string
        // extra.
        click(list.getChildAt(0));
        Intent order = shadowOf(logistics).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("9001", order.getStringExtra("order_id"));

        click(box, R.id.tv_message_refund);
        Activity refund = openNext(box);
        waitFor(() -> texts(refund).contains("退款成功"));
        click(((RecyclerView) refund.findViewById(R.id.mRecyclerView)).getChildAt(0));
        assertEquals("9003", shadowOf(refund).getNextStartedActivity().getStringExtra("order_id"));

        click(box, R.id.tv_message_notice);
        Activity notice = openNext(box);
        waitFor(() -> texts(notice).contains("春季大促开始啦") && texts(notice).contains("账户安全提醒"));
        assertTrue(texts(notice).contains("优惠 | 购买 | 消息 | 通知"));
        // is_read must be 1 for every message row, including rows the test never tapped.
        for (JsonElement m : server.table("messages")) assertEquals(1, m.getAsJsonObject().get("is_read").getAsInt());

        click(box, R.id.rl_service);
        // Only the started intent is checked; no ChatPlatformActivity is built.
        assertEquals(ChatPlatformActivity.class.getName(), shadowOf(box).getNextStartedActivity().getComponent().getClassName());
    }
}
