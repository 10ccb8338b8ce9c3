/*
 * Checks the logistics screen in two ways: reached from a shipped order's detail, and opened
 * directly for an order that is paid but not shipped. For the shipped order it expects three
 * tracking events, newest first, with the timeline's connector lines hidden at the two ends. The
 * header must show the order number, item count, courier and waybill. Two copy buttons put the
 * waybill and then the order number on the clipboard.
 */
package com.telbetix.hs.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.telbetix.hs.R;

import org.junit.Test;

public class OrderExpressActivityTest extends OrderTestBase {

    @Test
    public void shippedOrderShowsItsTimelineNewestFirst() {
        signIn();
        String id = shipped("1005,2,1");
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("order_id", id));
        waitFor(() -> texts(detail).contains("待收货"));
        click(detail, R.id.tv_logistics);
        OrderExpressActivity screen = (OrderExpressActivity) openNext(detail);
        ViewGroup events = screen.findViewById(R.id.ll_express_list);
        waitFor(() -> events.getChildCount() == 3);
        // The waybill number is read from the server, so the test does not depend on how it was
        // generated.
        String sn = row("orders", id).get("express_sn").getAsString();
        String all = texts(screen);
        assertTrue(all, all.contains("订单编号：" + sn(id)) && all.contains("共2件商品")
                && all.contains("快递公司：顺丰速运") && all.contains("快递单号：" + sn));
        assertTrue(texts(events.getChildAt(0)), texts(events.getChildAt(0)).startsWith("快件正在派送中"));
        assertTrue(texts(events.getChildAt(2)).startsWith("商家已发货，快件已揽收"));
        View newest = events.getChildAt(0);
        // The newest event has no line above it and the oldest none below; the middle one keeps
        // its upper line.
        assertEquals(View.GONE, newest.findViewById(R.id.tv_up_line).getVisibility());
        assertEquals(View.VISIBLE, events.getChildAt(1).findViewById(R.id.tv_up_line).getVisibility());
        assertEquals(View.GONE, events.getChildAt(2).findViewById(R.id.tv_under_line).getVisibility());

        click(screen, R.id.tv_copy_sn);
        assertEquals("已复制到剪贴板", toast());
        ClipboardManager cm = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sn, cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(screen, R.id.tv_copy_orderId);
        assertEquals(sn(id), cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void unshippedOrderHasNoLogistics() {
        signIn();
        String id = paid("1005,1,1");
        OrderExpressActivity screen = open(OrderExpressActivity.class, new Intent().putExtra("order_id", id));
        // With no shipment the screen only shows a toast and adds no events.
        waitFor(() -> "订单尚未发货".equals(toast()));
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.ll_express_list)).getChildCount());
    }
}
