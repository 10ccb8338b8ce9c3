/*
 * Signs in, opens the detail page of shop 1 and checks its header texts, then follows and
 * unfollows the shop and cycles the three goods sort controls. It then searches the shop's goods,
 * marks a product as a favourite, opens that product and tries a blank query. Follow and favourite
 * results are read back from the test server's collects table, and the goods names come from
 * SearchResultProductActivityTest.names.
 */
package com.telbetix.hs.ui.special.shopdetail;

import static com.telbetix.hs.ui.special.search.SearchActivityTest.item;
import static com.telbetix.hs.ui.special.search.SearchResultProductActivityTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * 3000dp of height keeps the header and all goods rows laid out at once.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class ShopDetailActivityTest extends ScreenTestBase {

    @Test
    public void headerFollowSortSearchFavouriteAndOpen() {
        signIn();
        Activity a = open(ShopDetailActivity.class, new Intent().putExtra("shopId", "1"));
        // Three goods rows mark the page as loaded before the header texts are read.
        waitFor(() -> names(a).size() == 3);
        String shown = texts(a);
        // Passing s as the message makes a failure name the missing text; 0关注 is the follower
        // count before the follow below.
        for (String s : new String[]{"潮流女装馆", "热卖", "0关注", "专注女装十年，档口直供。", "关注"}) {
            assertTrue(s, shown.contains(s));
        }
        click(a, R.id.tv_focus);
        waitFor(() -> "已关注".equals(text(a, R.id.tv_focus)));
        // Following adds a collects row of kind merchant, and the second tap removes it again,
        // leaving the table empty.
        JsonObject c = server.table("collects").get(0).getAsJsonObject();
        assertEquals("merchant", c.get("kind").getAsString());
        click(a, R.id.tv_focus);
        waitFor(() -> "关注".equals(text(a, R.id.tv_focus)));
        assertEquals(0, server.table("collects").size());

        // Each sort control gives its own order of the same three goods: control 3, then 2, then
        // 1.
        click(a, R.id.ll_filter_3);
        waitFor(() -> names(a).equals(Arrays.asList("纯棉宽松T恤", "条纹针织开衫", "法式碎花连衣裙")));
        click(a, R.id.ll_filter_2);
        waitFor(() -> names(a).equals(Arrays.asList("纯棉宽松T恤", "法式碎花连衣裙", "条纹针织开衫")));
        click(a, R.id.ll_filter_1);
        waitFor(() -> names(a).equals(Arrays.asList("法式碎花连衣裙", "纯棉宽松T恤", "条纹针织开衫")));

        type(a, R.id.et_search, "连衣裙");
        ((TextView) a.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(a).equals(Arrays.asList("法式碎花连衣裙")));
        // The tap goes to the collection icon inside the row, not the row itself; since the follow
        // was undone, one collects row means the product was saved.
        click(item(a, "法式碎花连衣裙").findViewById(R.id.iv_collection));
        waitFor(() -> server.table("collects").size() == 1);
        click(item(a, "法式碎花连衣裙"));
        Activity detail = openNext(a);
        assertTrue(detail instanceof GoodsDetailActivity);
        // The detail page shows 已收藏, so the favourite state made in the list carries over.
        waitFor(() -> texts(detail).contains("已收藏"));

        // A single space is treated like an empty query and gets the same toast.
        type(a, R.id.et_search, " ");
        ((TextView) a.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toast());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
