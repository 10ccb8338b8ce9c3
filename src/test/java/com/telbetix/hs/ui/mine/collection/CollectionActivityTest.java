/*
 * Seeds one goods, one live and one shop collection through the API, then opens the collection
 * screen from the mine tab. It checks that each of the three tabs lists its item and opens the
 * matching screen. A long press on the shop, once confirmed, deletes only that collection.
 */
package com.telbetix.hs.ui.mine.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import com.telbetix.hs.R;
import com.telbetix.hs.api.UserService;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.mine.MineScreenTest;
import com.telbetix.hs.ui.mine.chao.LiveActivity;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailActivity;
import com.telbetix.hs.ui.special.shopdetail.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CollectionActivityTest extends MineScreenTest {

    @Test
    public void showsGoodsLivesShopsAndRemovesOnLongPress() {
        signIn();
        UserService api = RetrofitClient.getUserService();
        // Each call blocks until the server has stored the collection, so all three exist before
        // the screen loads.
        api.addCollectGoods("2").blockingFirst();
        api.addCollectLive("1").blockingFirst();
        api.addCollectShop("3").blockingFirst();
        Activity a = fromMine(R.id.tv_mine_shoucang);
        assertTrue(a instanceof CollectionActivity);
        waitFor(() -> texts(a).contains("纯棉宽松T恤 | ￥39.90"));
        click(row(a, "纯棉宽松T恤"));
        started(a, GoodsDetailActivity.class, "goods_id", "2");

        tab(a, 1);
        waitFor(() -> texts(a).contains("春装连衣裙专场直播"));
        click(row(a, "春装连衣裙专场直播"));
        started(a, LiveActivity.class, "liveId", "1");

        tab(a, 2);
        waitFor(() -> texts(a).contains("童趣小屋 | 宝贝穿得舒服"));
        click(row(a, "童趣小屋"));
        started(a, ShopDetailActivity.class, "shopId", "3");

        // The long press opens a confirmation dialog. The idle lets it show before its text is
        // read.
        row(a, "童趣小屋").performLongClick();
        idle(50);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定删除此收藏店铺吗?"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.base_btn_positive));
        waitFor(() -> !texts(a).contains("童趣小屋"));
        // Two collections remain, and the goods tab's item is still listed.
        assertEquals(2, server.table("collects").size());
        assertTrue(texts(a).contains("纯棉宽松T恤"));
    }

    /**
     * Switches to tab i of the strip. The idle lets the page start loading before the caller waits
     * for its text.
     */
    private static void tab(Activity a, int i) {
        click(((ViewGroup) ((TabLayout) a.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(i));
        idle(100);
    }
}
