/*
 * Tests the refund list and the refund status screen for a refund filed straight through the API
 * on a shipped order. The first case follows a pending refund to its list row and countdown, then
 * has the server approve it. It enters a return shipment through the company picker and checks the
 * stored waybill and the return's logistics. The second case has the server refuse the refund and
 * reapplies from the status screen. Server decisions go through server.decideRefund, and a status
 * screen is opened fresh afterwards to read the new state.
 */
package com.telbetix.hs.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.OrderRefundParamBean;
import com.telbetix.hs.network.RetrofitClient;

import org.junit.Test;

public class OrderRefundStatusActivityTest extends OrderTestBase {

    /** Files a refund for the first line of a shipped order; the refund's id. */
    private String refund(String orderId) {
        // A goods return of the full 89.00 for the order's first line, type 1 and is_goods 1; the
        // id is read from the first refunds row, so no other refund may exist before it.
        OrderRefundParamBean p = new OrderRefundParamBean();
        p.order_id = orderId;
        p.order_goods_id = row("orders", orderId).getAsJsonArray("goodsList").get(0).getAsJsonObject().get("id").getAsString();
        p.refund_reason = "质量问题";
        p.refund_money = "89.00";
        p.type = 1;
        p.is_goods = 1;
        RetrofitClient.getOrderService().orderRefund(p).blockingFirst();
        return server.table("refunds").get(0).getAsJsonObject().get("id").getAsString();
    }

    /**
     * Opens the status screen for one order and refund and waits for a text that marks the
     * expected state.
     */
    private OrderRefundStatusActivity status(String orderId, String refundId, String shows) {
        OrderRefundStatusActivity screen = open(OrderRefundStatusActivity.class,
                new Intent().putExtra("order_id", orderId).putExtra("after_refund_id", refundId));
        waitFor(() -> texts(screen).contains(shows));
        return screen;
    }

    @Test
    public void refundListStatusReturnShipmentAndItsLogistics() {
        signIn();
        String id = shipped("1001,1,1"), refundId = refund(id);
        OrderRefundActivity refunds = open(OrderRefundActivity.class);
        ViewGroup list = refunds.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(texts(list), texts(list).contains("待商家处理") && texts(list).contains("订单号" + sn(id)));
        click(list.getChildAt(0));
        assertEquals(id, openNext(refunds).getIntent().getStringExtra("order_id"));

        OrderRefundStatusActivity screen = status(id, refundId, "订单状态：请等待商家处理");
        // The countdown starts near three days, so a moment later it reads either 2天23 or 3天0
        // hours depending on rounding; both are accepted.
        waitFor(() -> texts(screen).matches("(?s).*还剩(2天23|3天0)小时.*"));
        tap(screen.getWindow().getDecorView(), "修改申请");
        assertTrue(shadowOf(screen).getNextStartedActivity().getBooleanExtra("isModifyApply", false));

        // After approval a fresh status screen shows a countdown of about seven days for the
        // return.
        server.decideRefund(refundId, true);
        OrderRefundStatusActivity agreed = status(id, refundId, "订单状态：商家已同意退款");
        assertTrue(texts(agreed).matches("(?s).*还剩(6天23|7天0)小时.*"));
        click(agreed, R.id.tvInputRefundInfo);
        Intent toInput = shadowOf(agreed).peekNextStartedActivity();
        Activity input = openNext(agreed);
        click(input, R.id.tv_express_company);
        Intent toPick = shadowOf(input).peekNextStartedActivity();
        Activity pick = openNext(input);
        waitFor(() -> texts(pick).contains("顺丰速运"));
        // Tapping the index letter S picks no company, so the picker stays open, its result
        // carries none and submit asks for a company.
        tap(pick.getWindow().getDecorView(), "S");
        assertFalse(pick.isFinishing());
        shadowOf(input).receiveResult(toPick, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        type(input, R.id.et_express_sn, "SF123");
        type(input, R.id.et_return_tel, "13800138000");
        click(input, R.id.tv_submit);
        assertEquals("请选择物流公司", toast());

        click(input, R.id.tv_express_company);
        Activity pick2 = openNext(input);
        waitFor(() -> texts(pick2).contains("顺丰速运"));
        tap(pick2.getWindow().getDecorView(), "顺丰速运");
        // The first start intent is reused to deliver the second pick's result.
        shadowOf(input).receiveResult(toPick, shadowOf(pick2).getResultCode(), shadowOf(pick2).getResultIntent());
        click(input, R.id.tv_submit);
        waitFor(input::isFinishing);
        assertEquals("提交成功", toast());
        // Only the result code is forwarded; the status screen then shows that the shipment was
        // submitted.
        shadowOf(agreed).receiveResult(toInput, shadowOf(input).getResultCode(), null);
        waitFor(() -> texts(agreed).contains("物流信息已提交"));
        JsonObject r = server.table("refunds").get(0).getAsJsonObject();
        // The chosen company is stored with its code next to the typed waybill.
        assertEquals("顺丰速运 shunfeng SF123", r.get("express_company").getAsString() + " "
                + r.get("express_code").getAsString() + " " + r.get("express_sn").getAsString());

        click(agreed, R.id.tvCheckExpressInfo);
        Activity express = openNext(agreed);
        // The return's logistics list the buyer's shipment with the typed waybill.
        waitFor(() -> texts(express).contains("买家已寄出退货，快递单号 SF123"));
        assertTrue(texts(express), texts(express).contains("快递公司：顺丰速运") && texts(express).contains("订单编号：" + sn(id)));
    }

    @Test
    public void refusedRefundOffersApplyingAgain() {
        signIn();
        String id = shipped("1001,1,1"), refundId = refund(id);
        server.decideRefund(refundId, false);
        OrderRefundStatusActivity screen = status(id, refundId, "再次申请");
        // A refused refund offers only applying again: no modify button and no countdown.
        assertTrue(texts(screen), !texts(screen).contains("修改申请") && !texts(screen).contains("还剩"));
        click(screen, R.id.tvSubmitApplyAgain);
        Activity apply = openNext(screen);
        waitFor(() -> texts(apply).contains("质量问题"));
        // The form reopens with the old reason, and tapping it reopens the reason dialog.
        tap(apply.getWindow().getDecorView(), "质量问题");
        tap(dialog(), "其他");
        click(apply, R.id.tv_submit);
        waitFor(apply::isFinishing);
        // After reapplying, the first refund row reads refund_status 1.
        assertEquals(1, server.table("refunds").get(0).getAsJsonObject().get("refund_status").getAsInt());
    }
}
