/*
 * Tests the cart tab of the main screen. openCart adds lines through the cart service as a
 * signed-in user, opens the fourth bottom tab and keeps the cart fragment's view, waiting until
 * the cart list and the list below it both have rows. The first test checks the shop and line
 * checkboxes against the total, the buys string handed to order preview, and the shop and goods
 * links. The second covers the nothing-checked toasts, deleting a line in edit mode, and changing
 * a line's spec and count through its dialog. row and find search the cart list for exact text.
 */
package com.telbetix.hs.ui.shopcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.ui.mine.order.OrderPreviewActivity;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailActivity;
import com.telbetix.hs.ui.special.shopdetail.ShopDetailActivity;
import com.previewlibrary.GPreviewActivity;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ShopCartFragmentTest extends ScreenTestBase {

    /**
     * These three are set by openCart and must be set before any helper below is used.
     */
    private MainActivity main;
    private View cart;
    private BaseTabItem tab;

    @Test
    public void checkShopAndLineThenCheckOut() {
        openCart(1001, 2, 1005, 1, 1011, 1);
        // The tab badge shows the sum of the quantities: 2 + 1 + 1 = 4.
        assertTrue(texts(tab).contains("4 | "));
        assertTrue(texts(cart).contains("白色,M  2件"));
        assertTrue(((TextView) cart.findViewById(R.id.tv_time)).getText().toString().startsWith("距截单    "));

        // Checking the shop checks all its lines, giving 217.90. The line from the other shop adds
        // 99.00 for 316.90. Unchecking one shop line takes off 39.90 for 277.00 and clears the
        // shop checkbox.
        click(row("潮流女装馆").findViewById(R.id.ll_shop_all));
        assertEquals("￥217.90", total());
        click(row("商务免烫衬衫").findViewById(R.id.ll_cb_goods));
        assertEquals("￥316.90", total());
        click(row("纯棉宽松T恤").findViewById(R.id.ll_cb_goods));
        assertFalse(((CheckBox) row("潮流女装馆").findViewById(R.id.cb_shop_all)).isChecked());
        assertEquals("￥277.00", total());

        click(cart.findViewById(R.id.tv_confirm));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderPreviewActivity.class.getName(), next.getComponent().getClassName());
        // Each checked line becomes sku,num,0 and the lines are joined with |; the unchecked 1005
        // line is left out.
        assertEquals("1001,2,0|1011,1,0", next.getStringExtra("buys"));
        // The select-all box checks every line again, bringing the total back to 316.90.
        click(cart.findViewById(R.id.ll_total_all));
        assertEquals("￥316.90", total());

        click(row("潮流女装馆").findViewById(R.id.v_enter_shop));
        assertEquals(ShopDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        RecyclerView hot = cart.findViewById(R.id.mRecyclerViewBottom);
        assertTrue(hot.getChildCount() > 0);
        click(hot.getChildAt(0));
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nothingCheckedDeleteAndEditSpec() {
        openCart(1001, 1, 1011, 1);
        click(cart.findViewById(R.id.tv_confirm));
        assertEquals("您还没有选择商品哦", toast());

        click(cart.findViewById(R.id.tv_edit));
        // The same toast text is expected again, so the earlier toast is cleared to make sure this
        // one comes from the delete tap.
        ShadowToast.reset();
        click(cart.findViewById(R.id.tv_delete));
        assertEquals("您还没有选择商品哦", toast());
        click(row("法式碎花连衣裙").findViewById(R.id.ll_cb_goods));
        click(cart.findViewById(R.id.tv_delete));
        waitFor(() -> !texts(cart.findViewById(R.id.mRecyclerViewTop)).contains("法式碎花连衣裙"));
        waitFor(() -> texts(tab).contains("1 | "));
        // Only the shirt line is left in the server's carts table.
        assertEquals(1, server.table("carts").size());
        click(cart.findViewById(R.id.tv_edit));
        // Leaving edit mode with nothing checked shows a zero total.
        assertEquals("￥0.00", total());

        // the line's edit button: the spec dialog of the goods, opened from the fragment
        click(row("商务免烫衬衫").findViewById(R.id.tv_goods_edit));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The L option is the parent of its text view; tv_add raises the count from 1 to 2, so
        // confirming stores sku 1012 with num 2.
        click((View) find(sheet, "L").getParent());
        click(sheet.findViewById(R.id.tv_add));
        // The product image opens the image preview while the dialog stays open, and its confirm
        // is tapped next.
        click(sheet.findViewById(R.id.iv_product));
        assertEquals(GPreviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(sheet.findViewById(R.id.tv_confirm));
        waitFor(() -> texts(cart).contains("白色,L  2件"));
        JsonElement line = server.table("carts").get(0);
        assertEquals("1012", line.getAsJsonObject().get("sku_id").getAsString());
        assertEquals(2, line.getAsJsonObject().get("num").getAsInt());
    }

    /** Puts the (sku, num) pairs into the cart, then opens the cart tab of the main screen. */
    private void openCart(int... skuNum) {
        // skuNum holds pairs: index i is the sku and i + 1 its count, so the array's length must
        // be even.
        signIn();
        for (int i = 0; i < skuNum.length; i += 2) {
            RetrofitClient.getGoodsCartService().goodsCartAdd(String.valueOf(skuNum[i]), skuNum[i + 1]).blockingFirst();
        }
        main = open(MainActivity.class);
        // Tab index 3 is the fourth BaseTabItem in depth-first view order.
        tab = tabs(main.getWindow().getDecorView(), 3);
        click(tab);
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCartFragment) cart = f.getView();
        }
        // Both lists load asynchronously; the tests read rows and totals only after each list has
        // a child.
        waitFor(() -> ((RecyclerView) cart.findViewById(R.id.mRecyclerViewTop)).getChildCount() > 0
                && ((RecyclerView) cart.findViewById(R.id.mRecyclerViewBottom)).getChildCount() > 0);
    }

    private String total() {
        return ((TextView) cart.findViewById(R.id.tv_total_money)).getText().toString();
    }

    /** The cart list's row that shows the text. */
    private View row(String text) {
        View v = find(cart.findViewById(R.id.mRecyclerViewTop), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Finds an exact text match depth-first, hidden views included; returns null when nothing
     * matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Collects every BaseTabItem in depth-first order and returns the one at index; the children
     * of a tab item are not searched.
     */
    private static BaseTabItem tabs(View view, int index) {
        List<BaseTabItem> out = new ArrayList<>();
        collectTabs(view, out);
        return out.get(index);
    }

    private static void collectTabs(View view, List<BaseTabItem> out) {
        if (view instanceof BaseTabItem) out.add((BaseTabItem) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTabs(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
