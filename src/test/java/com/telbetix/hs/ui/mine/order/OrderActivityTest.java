/*
 * Exercises the order list screen, whose tabs are OrderListFragment instances told apart by a
 * position argument. On the unpaid tab one order is cancelled and WeChat payment is started for
 * the other. On the all tab the test reminds the seller, confirms receipt, buys again, deletes and
 * navigates away. A third case cancels an order on the server first, so the screen's actions are
 * refused and the row stays. Each step is checked both in the list and in the server's orders or
 * carts table.
 */
package com.telbetix.hs.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.telbetix.hs.R;
import com.telbetix.hs.network.RetrofitClient;

import org.junit.Test;

public class OrderActivityTest extends OrderTestBase {

    /**
     * Finds the list of the tab whose fragment was created with the given position, since the
     * fragment manager can hold fragments for several tabs; fails the test if that tab has no
     * fragment.
     */
    private RecyclerView tab(OrderActivity screen, int position) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && f.getArguments().getInt("position") == position) {
                return f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        throw new AssertionError("no tab " + position);
    }

    private OrderActivity open(int position) {
        return open(OrderActivity.class, new Intent().putExtra("position", position));
    }

    @Test
    public void unpaidTabCancelsAndPays() {
        signIn();
        // Two unpaid orders; the second holds two of SKU 1005, which is why its row must read
        // 共2件商品.
        String first = order("1001,1,1"), second = order("1005,2,1");
        OrderActivity screen = open(1);
        RecyclerView list = tab(screen, 1);
        waitFor(() -> list.getChildCount() == 2);
        String row = texts(item(list, sn(second)));
        assertTrue(row, row.contains("待付款") && row.contains("取消订单") && row.contains("立即付款") && row.contains("共2件商品"));
        assertTrue(row, !row.contains("删除订单") && !row.contains("提醒发货"));

        tap(item(list, sn(second)), "取消订单");
        confirm();
        // Cancel sets status 9 on the server and drops the row from the unpaid tab, leaving only
        // the first order.
        waitFor(() -> row("orders", second).get("status").getAsInt() == 9 && list.getChildCount() == 1);
        assertTrue(texts(list), texts(list).contains(sn(first)));

        tap(list.getChildAt(0), "立即付款");
        tap(dialog(), "微信支付");
        // Choosing WeChat pay records a prepay id and charge type 1 on the order.
        waitFor(() -> row("orders", first).has("prepay_id"));
        assertEquals("1", row("orders", first).get("charge_type").getAsString());
    }

    @Test
    public void allTabRemindsReceivesBuysAgainDeletes() {
        signIn();
        String waiting = paid("1001,1,1"), sent = shipped("1005,1,1");
        OrderActivity screen = open(0);
        RecyclerView list = tab(screen, 0);
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(item(list, sn(sent))).contains("查看物流"));
        tap(item(list, sn(waiting)), "提醒发货");
        waitFor(() -> row("orders", waiting).has("remind_num"));

        tap(item(list, sn(sent)), "确认收货");
        waitFor(() -> texts(list).contains("已完成"));
        // Confirming receipt moves the order to status 4, shown as 已完成, which exposes buy-again
        // and delete.
        assertEquals(4, row("orders", sent).get("status").getAsInt());
        tap(item(list, "已完成"), "再次购买");
        waitFor(() -> server.table("carts").toString().contains("1005"));

        tap(item(list, "已完成"), "删除订单");
        confirm();
        waitFor(() -> list.getChildCount() == 1);
        // Delete keeps the server row and marks it is_del 1; the order only leaves the list.
        assertEquals(1, row("orders", sent).get("is_del").getAsInt());
        assertTrue(texts(list.getChildAt(0)).contains("待发货"));

        click(list.getChildAt(0));
        // Tapping the remaining row opens the screen for that order id, and the toolbar's right
        // view opens the search screen.
        assertEquals(waiting, openNext(screen).getIntent().getStringExtra("order_id"));
        click(screen.getToolbar().getRightView(0));
        assertEquals(OrderSearchActivity.class, openNext(screen).getClass());
    }

    @Test
    public void refusedActionsKeepTheRow() {
        signIn();
        String id = order("1001,1,1");
        OrderActivity screen = open(1);
        RecyclerView list = tab(screen, 1);
        waitFor(() -> list.getChildCount() == 1);
        // Cancels the order through the API while the screen still shows it as unpaid, so the
        // later cancel and pay taps hit an order the server no longer accepts.
        RetrofitClient.getOrderService().orderCancel(id).blockingFirst();
        tap(list.getChildAt(0), "取消订单");
        confirm();
        waitFor(() -> "只能取消待付款的订单".equals(toast()));
        assertEquals(1, list.getChildCount());
        tap(list.getChildAt(0), "立即付款");
        tap(dialog(), "支付宝支付");
        waitFor(() -> "订单已支付或已取消".equals(toast()));
    }
}
