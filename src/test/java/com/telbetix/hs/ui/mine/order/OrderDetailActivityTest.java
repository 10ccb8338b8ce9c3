/*
 * Tests the order detail screen in two states, loading it by order id and waiting for the status
 * text. For an unpaid order it checks address, shop, spec, prices and the cancel and pay buttons,
 * then pays with the last chosen method and cancels. For a shipped order it copies the order
 * number and dials the shop. It then files a refund from a goods line and forwards the refund
 * screen's result back, so the line shows its refund state. Last, it opens the refund status and
 * confirms receipt.
 */
package com.telbetix.hs.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.telbetix.hs.R;

import org.junit.Test;

public class OrderDetailActivityTest extends OrderTestBase {

    private OrderDetailActivity detail(String id, String status) {
        OrderDetailActivity screen = open(OrderDetailActivity.class, new Intent().putExtra("order_id", id));
        waitFor(() -> texts(screen).contains(status));
        return screen;
    }

    @Test
    public void unpaidDetailCopiesPaysAndCancels() {
        signIn();
        String id = order("1001,2,1");
        OrderDetailActivity screen = detail(id, "待付款");
        String all = texts(screen);
        assertTrue(all, all.contains("小红 13800138000 | 广东省 广州市 天河区 天河路100号") && all.contains("潮流女装馆"));
        assertTrue(all, all.contains("白色_M") && all.contains("￥89.00") && all.contains("共2件商品") && all.contains("订单编号：" + sn(id)));
        // No discount applies, so the discount line reads -￥0.00 and the shown total equals the
        // server's total_price.
        assertTrue(all, all.contains("-￥0.00") && all.contains("￥" + row("orders", id).get("total_price").getAsString()));
        assertTrue(all, all.contains("取消订单 | 立即付款") && !all.contains("确认收货") && !all.contains("联系商家"));

        // Alipay is tapped first and WeChat second; the last choice wins, so charge type 1 is
        // stored.
        click(screen, R.id.iv_alipay);
        click(screen, R.id.iv_wechatpay);
        click(screen, R.id.tv_order_pay);
        waitFor(() -> row("orders", id).has("prepay_id"));
        assertEquals("1", row("orders", id).get("charge_type").getAsString());

        click(screen, R.id.tv_order_cancel);
        confirm();
        // A successful cancel closes the screen and leaves the order at status 9.
        waitFor(screen::isFinishing);
        assertEquals(9, row("orders", id).get("status").getAsInt());
    }

    @Test
    public void shippedDetailCallsTheShopAndFilesRefunds() {
        signIn();
        String id = shipped("1005,1,1");
        OrderDetailActivity screen = detail(id, "待收货");
        assertTrue(texts(screen), texts(screen).contains("查看物流 | 确认收货"));
        click(screen, R.id.tv_copy);
        assertEquals("已复制剪贴板", toast());
        ClipboardManager cm = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the bare order number on the clipboard.
        assertEquals(sn(id), cm.getPrimaryClip().getItemAt(0).getText().toString());

        click(screen, R.id.tv_service_shop);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Contacting the shop opens the dialer with its number rather than placing a call.
        assertEquals("tel:020-80000001", dial.getDataString());

        ViewGroup lines = screen.findViewById(R.id.mRecyclerView);
        tap(lines, "申请退款");
        // Peeks rather than takes the start intent, because the same intent is needed again when
        // the refund screen's result is delivered.
        Intent started = shadowOf(screen).peekNextStartedActivity();
        Activity apply = openNext(screen);
        waitFor(() -> texts(apply).contains("纯棉宽松T恤"));
        click(apply, R.id.order_refund_reason_tv);
        tap(dialog(), "质量问题");
        click(apply, R.id.tv_submit);
        waitFor(apply::isFinishing);
        // Hands the refund screen's result code and intent back to the detail screen, which then
        // shows the line as 待商家处理.
        shadowOf(screen).receiveResult(started, shadowOf(apply).getResultCode(), shadowOf(apply).getResultIntent());
        waitFor(() -> texts(lines).contains("待商家处理"));
        assertEquals("质量问题", server.table("refunds").get(0).getAsJsonObject().get("refund_reason").getAsString());

        tap(lines, "待商家处理");
        Activity status = openNext(screen);
        assertEquals(OrderRefundStatusActivity.class, status.getClass());
        // The status screen is opened with the new refund's id.
        assertEquals(server.table("refunds").get(0).getAsJsonObject().get("id").getAsString(),
                status.getIntent().getStringExtra("after_refund_id"));

        click(screen, R.id.tv_order_receiving);
        waitFor(() -> texts(screen).contains("已完成"));
        // After receipt the order is 已完成 and the line no longer shows the pending refund label.
        assertFalse(texts(lines).contains("待商家处理"));
        assertTrue(texts(screen).contains("删除订单 | 再次购买"));
    }
}
