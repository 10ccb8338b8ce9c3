/*
 * Runs the shop search results screen from a blank query through sorting, the drawer filter, a
 * keyword search, opening a shop and the empty-query toast. After each step it checks the shop
 * names that shops reads from the list in child order. Each waitFor holds the test until the
 * expected names appear, so every step starts from the state the previous one left.
 */
package com.telbetix.hs.ui.special.search;

import static com.telbetix.hs.ui.special.search.SearchActivityTest.find;
import static com.telbetix.hs.ui.special.search.SearchActivityTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.special.shopdetail.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tall 2000dp screen lets the list lay out every result row, which matters because shops reads
 * only rows that exist as child views.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class SearchResultShopActivityTest extends ScreenTestBase {

    @Test
    public void shopsSortFilterAndOpen() {
        Activity a = open(SearchResultShopActivity.class, new Intent().putExtra("strSearch", ""));
        // The drawer check waits for the filter entries as well as the list, since the 沙河 and 绅士派
        // taps below need those rows to exist.
        waitFor(() -> shops(a).equals(Arrays.asList("潮流女装馆", "童趣小屋", "型男工坊"))
                && find(a.findViewById(R.id.rv_drawer), "白马") != null);
        // The second control swaps the last two shops, giving a new order of the same three.
        click(a, R.id.ll_filter_2);
        waitFor(() -> shops(a).equals(Arrays.asList("潮流女装馆", "型男工坊", "童趣小屋")));

        click(item(a, "沙河"));
        click(a, R.id.tv_filter_3_confirm);
        waitFor(() -> shops(a).equals(Arrays.asList("潮流女装馆", "童趣小屋")));
        // 沙河 is tapped again before 绅士派 is picked, and the confirmed list then holds only 型男工坊
        // rather than shops from both picks.
        click(item(a, "沙河"));
        click(item(a, "绅士派"));
        click(a, R.id.tv_filter_3_confirm);
        waitFor(() -> shops(a).equals(Arrays.asList("型男工坊")));

        // With 绅士派 still chosen, the keyword 女装 matches no shop, so the list is expected to end up
        // empty.
        type(a, R.id.et_search, "女装");
        ((TextView) a.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Gives the search 500 ms to run before the list is checked once.
        idle(500);
        assertTrue(shops(a).isEmpty());
        // Resetting and confirming drops the drawer choices but keeps the keyword, leaving the one
        // shop that matches 女装.
        click(a, R.id.tv_filter_3_reset);
        click(a, R.id.tv_filter_3_confirm);
        waitFor(() -> shops(a).equals(Arrays.asList("潮流女装馆")));
        assertTrue(texts(a).contains("每日上新 品质保证"));

        click(item(a, "潮流女装馆"));
        Activity shop = openNext(a);
        assertTrue(shop instanceof ShopDetailActivity);
        waitFor(() -> texts(shop).contains("专注女装十年，档口直供。"));

        // An empty query is turned down with a toast instead of running a search.
        type(a, R.id.et_search, "");
        ((TextView) a.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toast());
    }

    /**
     * Collects the tv_name text of each child row; rows that are not laid out are absent, and an
     * empty list gives an empty result.
     */
    private static List<String> shops(Activity a) {
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }
}
