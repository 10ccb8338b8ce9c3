/*
 * Drives the footprint screen end to end against the test server. Opening three goods' details
 * creates footprints. Edit mode shows the checkboxes and the bottom bar, and delete needs a
 * selection before it removes rows from both the list and the server's footprints table.
 * Select-all and cancel switch that state back and forth. A row's cart button opens a dialog whose
 * confirmation writes one cart line.
 */
package com.telbetix.hs.ui.mine.footprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.telbetix.hs.R;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.mine.MineScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FootprintActivityTest extends MineScreenTest {

    @Test
    public void editDeletesSelectedAndAddsToCart() {
        signIn();
        // Opens the details of three goods so the account has footprints; after two are deleted
        // the footprints table is expected to hold 3 − 2 = 1 row.
        for (String id : new String[]{"2", "4", "5"}) RetrofitClient.getSpecialService().goodsDetail(id).blockingFirst();
        Activity a = fromMine(R.id.tv_mine_zuji);
        assertTrue(a instanceof FootprintActivity);
        waitFor(() -> texts(a).contains("纯棉宽松T恤"));
        assertTrue(texts(a).contains("加绒连帽卫衣 | ￥129.00"));
        assertFalse(a.findViewById(R.id.bottom_rl).isShown());

        click(toolbarAction(a));
        assertTrue(a.findViewById(R.id.bottom_rl).isShown());
        assertTrue(row(a, "纯棉宽松T恤").findViewById(R.id.cb_footsprint).isShown());
        click(a, R.id.tv_del);
        // Delete with nothing ticked only shows a warning toast and removes no row.
        assertEquals("请选择要删除的足迹", toast());
        click(row(a, "纯棉宽松T恤").findViewById(R.id.ll_footsprint));
        click(row(a, "儿童运动长裤").findViewById(R.id.ll_footsprint));
        click(a, R.id.tv_del);
        waitFor(() -> !texts(a).contains("纯棉宽松T恤"));
        assertFalse(texts(a).contains("儿童运动长裤"));
        assertEquals(1, server.table("footprints").size());

        click(a, R.id.ll_total_all);
        assertTrue(((CheckBox) row(a, "加绒连帽卫衣").findViewById(R.id.cb_footsprint)).isChecked());
        click(a, R.id.tv_cancel);
        // Lets pending UI work run for 100 ms before visibility is checked.
        idle(100);
        assertFalse(a.findViewById(R.id.bottom_rl).isShown());
        assertFalse(row(a, "加绒连帽卫衣").findViewById(R.id.cb_footsprint).isShown());

        click(row(a, "加绒连帽卫衣").findViewById(R.id.tv_add_shopcard));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitFor(() -> server.table("carts").size() == 1);
        JsonObject line = server.table("carts").get(0).getAsJsonObject();
        // The one remaining row's goods go to the cart as SKU 1015 with quantity 1.
        assertEquals("1015", line.get("sku_id").getAsString());
        assertEquals(1, line.get("num").getAsInt());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
