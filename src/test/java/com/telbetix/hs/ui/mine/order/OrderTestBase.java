package com.telbetix.hs.ui.mine.order;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.bean.OrderAddBean;
import com.telbetix.hs.network.RetrofitClient;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** What the order screens' tests share: orders made through the app's services and moved on by the server. */
@Config(qualifiers = "h1600dp")
public abstract class OrderTestBase extends ScreenTestBase {

    /** A new unpaid order of "sku,num,src|..." to the seeded address; its id. */
    protected static String order(String buys) {
        OrderAddBean bean = new OrderAddBean();
        bean.setAddress_id("1");
        bean.setBuys(buys);
        // Blocks until the service answers, so the order already exists on the server when its id
        // is returned.
        return RetrofitClient.getOrderService().orderAdd(bean).blockingFirst().data.getOrder_id();
    }

    /** A new order paid through WeChat Pay (the provider's notify made by the server). */
    protected String paid(String buys) {
        String id = order(buys);
        RetrofitClient.getOrderService().orderPay(id, "1").blockingFirst();
        // The pay request alone leaves the order as it is; the server's notify is what moves it to
        // paid.
        server.notifyPaid(id);
        return id;
    }

    /**
     * A paid order that the server has then shipped; its id.
     */
    protected String shipped(String buys) {
        String id = paid(buys);
        server.shipOrder(id);
        return id;
    }

    /** The row of the server's table with this id. */
    protected JsonObject row(String table, String id) {
        // Linear scan that returns the first row with a matching id, compared as a string.
        for (JsonElement e : server.table(table)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        // Fails the test and names the table and id instead of returning null.
        throw new AssertionError(table + " " + id + " not found");
    }

    /** Taps the view showing exactly this text (or its nearest clickable parent). */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" in " + texts(root), v);
        // Climbs to the nearest ancestor with a click listener. If none has one, it stops at the
        // topmost View and clicks that.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static View find(View view, String text) {
        // Hidden views and their whole subtrees are skipped, so text on a page that is not shown
        // never matches.
        if (!view.isShown()) {
            return null;
        }
        // Exact match, whole text only; contentEquals also takes spanned text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown row of the list whose texts contain this text. */
    protected static View item(ViewGroup list, String text) {
        // Only direct children are checked, so only rows the list has laid out can be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    protected String sn(String orderId) {
        return row("orders", orderId).get("order_sn").getAsString();
    }

    protected static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        // The decor view, so lookups cover the whole dialog window.
        return d.getWindow().getDecorView();
    }

    /** Confirms the open PromptDialog. */
    protected static void confirm() {
        // Acts on the latest dialog shown, whichever screen opened it.
        click(dialog().findViewById(R.id.base_btn_positive));
    }
}
