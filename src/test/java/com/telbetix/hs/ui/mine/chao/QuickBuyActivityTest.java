/*
 * Builds order history through the API before opening the quick-buy screen: one order of two goods
 * is paid, shipped and partly received. The test then checks that the screen lists those goods,
 * marks the one that is sold out, and routes taps to the goods detail or to checkout.
 */
package com.telbetix.hs.ui.mine.chao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.OrderAddBean;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.mine.MineScreenTest;
import com.telbetix.hs.ui.mine.order.OrderPreviewActivity;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class QuickBuyActivityTest extends MineScreenTest {

    @Test
    public void buysAgainFromReceivedAndDoneOrders() {
        signIn();
        OrderAddBean add = new OrderAddBean();
        add.setAddress_id("1");
        // Two items, separated by a bar, in the one order.
        add.setBuys("1011,12,1|1005,2,1");
        String payId = RetrofitClient.getOrderService().orderAdd(add).blockingFirst().data.getOrder_id();
        RetrofitClient.getOrderService().orderPay(payId, "2").blockingFirst();
        server.notifyPaid(payId);
        // Ships every order in the table. One of them is then accepted, so the history holds both
        // received and done orders.
        for (JsonElement o : server.table("orders")) server.shipOrder(o.getAsJsonObject().get("id").getAsString());
        String done = server.table("orders").get(1).getAsJsonObject().get("id").getAsString();
        RetrofitClient.getOrderService().orderAcceptGoods(done).blockingFirst();

        Activity a = fromMine(R.id.tvQuickBuy);
        assertTrue(a instanceof QuickBuyActivity);
        waitFor(() -> texts(a).contains("纯棉宽松T恤"));
        // The sold-out row shows its limit tag and hides the add button.
        View soldOut = row(a, "商务免烫衬衫");
        assertTrue(soldOut.findViewById(R.id.tv_product_limit).isShown());
        assertFalse(soldOut.findViewById(R.id.tv_add_shopcard).isShown());
        View row = row(a, "纯棉宽松T恤");
        assertTrue(texts(row), texts(row).contains("2件 | ￥39.90"));

        // Tapping the row opens the goods detail, and its cart button goes through the spec dialog
        // to checkout with the buys string.
        click(row);
        started(a, GoodsDetailActivity.class, "goods_id", "2");
        click(row.findViewById(R.id.tv_add_shopcard));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        started(a, OrderPreviewActivity.class, "buys", "1005,2,1");
    }
}
