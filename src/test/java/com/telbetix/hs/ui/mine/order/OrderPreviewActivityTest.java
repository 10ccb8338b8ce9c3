/*
 * Tests the checkout preview, opened with a buys string of SKU, quantity and a third flag per
 * item, items separated by |. The first case checks per-shop delivery, coupon, packing and remark
 * choices, that they survive rebinding of the rows, and that the total follows the delivery
 * choice. It then submits with WeChat pay into two orders and plays WeChat responses through
 * WXPayEntryActivity. The second case changes the address through AddressActivity. It also shows
 * that submitting without a pay method still creates an order, and that a failed Alipay payment
 * leaves it unpaid.
 */
package com.telbetix.hs.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.bean.PayResult;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.mine.chao.AddressActivity;
import com.telbetix.hs.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

public class OrderPreviewActivityTest extends ScreenTestBase {

    /**
     * Set by openPreview and read by the row and pay helpers, so openPreview must run first.
     */
    private OrderPreviewActivity preview;

    @Test
    public void choicesSubmitAndWeChatPay() {
        signIn();
        // Puts three SKUs in the cart; only 1001 and 1015 are bought, so 1005 is the cart line
        // expected to remain.
        for (String sku : new String[]{"1001", "1015", "1005"}) {
            RetrofitClient.getGoodsCartService().goodsCartAdd(sku, 1).blockingFirst();
        }
        openPreview("1001,1,0|1015,1,0");
        assertTrue(texts(preview).contains("小红13800138000 | 广东省广州市天河区天河路100号"));
        assertTrue(texts(row("潮流女装馆")).contains("普通快递 ( 运费:0.00 ) | 优惠券 | 满50减10 | 包装方式 | 普通包装"));
        assertTrue(texts(row("型男工坊")).contains("满100减20"));
        // The starting total, before any paid delivery option is picked.
        assertEquals("￥188.00", pay());

        ((EditText) row("潮流女装馆").findViewById(R.id.et_leave_message)).setText("请尽快发货");
        ((EditText) row("型男工坊").findViewById(R.id.et_leave_message)).setText("周末送");
        click(row("潮流女装馆").findViewById(R.id.tv_packway));
        // Picks the other packing option for the first shop, later stored as packing_type 2.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_hh));
        click(row("潮流女装馆").findViewById(R.id.tv_coupon));
        // The first shop has only the coupon already applied, so asking for another only shows a
        // toast.
        assertEquals("暂无其他可用优惠券", toast());
        // rows bound again (as on a scroll) keep their own remark, coupon and packing
        ((RecyclerView) preview.findViewById(R.id.rv_goodslist)).getAdapter().notifyDataSetChanged();
        idle(100);
        assertEquals("请尽快发货", ((EditText) row("潮流女装馆").findViewById(R.id.et_leave_message)).getText().toString());
        assertTrue(texts(row("潮流女装馆")).contains("满50减10 | 包装方式 | 好货精装 | 买家留言 | 请尽快发货"));
        ((EditText) row("型男工坊").findViewById(R.id.et_leave_message)).setText("周末送货");
        assertEquals("￥188.00", pay());
        // Switching the second shop's delivery raises the total from 188.00 to 200.00, a 12.00
        // charge; the rebind after it must not change the total.
        click(row("型男工坊").findViewById(R.id.tv_express));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "顺丰速运");
        assertEquals("￥200.00", pay());
        ((RecyclerView) preview.findViewById(R.id.rv_goodslist)).getAdapter().notifyDataSetChanged();
        idle(100);
        assertEquals("￥200.00", pay());

        click(preview, R.id.iv_wechatpay);
        click(preview, R.id.tv_buy);
        // Submitting splits the purchase into one order per shop; the first gets a prepay id from
        // the WeChat request.
        waitFor(() -> server.table("orders").size() == 2 && order(0).has("prepay_id"));
        JsonObject first = order(0), second = order(1);
        // First shop: 89.00 less the 10.00 coupon gives 79.00, with packing 2 and the typed
        // remark.
        assertEquals("请尽快发货|2|1|79.00", first.get("remark").getAsString() + "|" + first.get("packing_type").getAsString()
                + "|" + first.get("coupon_id").getAsString() + "|" + first.get("total_price").getAsString());
        // Second shop: 200.00 − 79.00 = 121.00, that is 109.00 of goods after its coupon plus the
        // 12.00 delivery charge, with express type 2 and coupon 2.
        assertEquals("周末送货|1|2|2|121.00", second.get("remark").getAsString() + "|" + second.get("packing_type").getAsString()
                + "|" + second.get("express_type").getAsString() + "|" + second.get("coupon_id").getAsString()
                + "|" + second.get("total_price").getAsString());
        JsonArray carts = server.table("carts");
        // Only the cart lines of the two bought SKUs are removed.
        assertEquals(1, carts.size());
        assertEquals("1005", carts.get(0).getAsJsonObject().get("sku_id").getAsString());
        // no wallet app here: WeChat got the request, the order waits unpaid
        assertEquals("1", first.get("charge_type").getAsString());
        assertTrue(first.get("prepay_id").getAsString().startsWith("wx"));
        assertEquals(1, first.get("status").getAsInt());

        // Feeds WeChat responses straight into the entry activity: errCode −2 only toasts a
        // cancel; 0 toasts success, finishes it and opens the order list on position 2.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = -2;
        entry.onResp(resp);
        assertEquals("支付取消", toast());
        resp.errCode = 0;
        entry.onResp(resp);
        assertEquals("支付成功", toast());
        assertTrue(entry.isFinishing());
        Intent orders = shadowOf(preview).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("position", 0));
        // Notifying payment for the first order's id is expected to mark the second order of the
        // same submit paid too, at status 2.
        server.notifyPaid(first.get("id").getAsString());
        assertEquals(2, order(1).get("status").getAsInt());
    }

    @Test
    public void addressPayMethodAndAlipayFailure() {
        signIn();
        // Adds a second, non-default address, so the preview still opens on the original one.
        RetrofitClient.getUserService().addressAdd("1", "11", "111", "体育西路1号", "510000", "李雷", "13900139000", "0").blockingFirst();
        openPreview("1005,1,1");
        assertTrue(texts(preview).contains("小红13800138000"));

        click(preview, R.id.address_info_ll);
        Intent pick = shadowOf(preview).getNextStartedActivity();
        // The address list is started in select mode; the picked row comes back as its activity
        // result and is forwarded by hand.
        assertTrue(pick.getBooleanExtra("mIsSelect", false));
        Activity address = open(AddressActivity.class, pick);
        waitFor(() -> texts(address).contains("13900139000"));
        tap(address.findViewById(R.id.mRecyclerView), "13900139000");
        assertTrue(address.isFinishing());
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        assertTrue(texts(preview).contains("李雷13900139000 | 广东省广州市天河区体育西路1号"));

        click(preview, R.id.tv_buy);
        waitFor(() -> "请选择支付方式".equals(toast()));
        // Without a pay method the order is still created with the chosen address before the toast
        // asks for one.
        assertEquals("李雷", order(0).get("addr_uname").getAsString());

        click(preview, R.id.iv_alipay);
        assertTrue(preview.findViewById(R.id.iv_alipay).isSelected());
        click(preview, R.id.tv_buy);
        waitFor(() -> "支付失败".equals(toast()));
        // The second submit creates a second order; an Alipay charge is type 2 with the order
        // number as its prepay id, and the order stays unpaid at status 1.
        JsonObject paying = order(1);
        assertEquals("2", paying.get("charge_type").getAsString());
        assertEquals(paying.get("order_sn").getAsString(), paying.get("prepay_id").getAsString());
        assertEquals(1, paying.get("status").getAsInt());
        // PayResult reads resultStatus from the map it is built with.
        assertEquals("9000", new PayResult(Collections.singletonMap("resultStatus", "9000")).getResultStatus());
    }

    private void openPreview(String buys) {
        preview = open(OrderPreviewActivity.class, new Intent().putExtra("buys", buys));
        // Waits until the goods list has bound at least one row, so the row helper has something
        // to search.
        waitFor(() -> ((RecyclerView) preview.findViewById(R.id.rv_goodslist)).getChildCount() > 0);
    }

    private String pay() {
        return ((TextView) preview.findViewById(R.id.tv_pay)).getText().toString();
    }

    private JsonObject order(int i) {
        return server.table("orders").get(i).getAsJsonObject();
    }

    /** The goods list's row of the shop. */
    private View row(String shop) {
        // Climbs from the shop's name text to the direct child of the RecyclerView, which is the
        // whole shop row; fails with a NullPointerException if the name is not shown.
        View v = find(preview.findViewById(R.id.rv_goodslist), shop);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the list row showing the text. */
    private static void tap(View root, String text) {
        // Climbs to the nearest ancestor with a click listener, so a tap on a label reaches the
        // row or button that handles it.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string; returns
     * null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
