/*
 * Opens the category tab of the main screen while signed out and checks the category page. It
 * checks the cover-flow counter moving from 1/2 to 2/2, the category and cell texts, and the cells
 * that open a product search or a shop. It then checks switching categories and the search and
 * message buttons.
 */
package com.telbetix.hs.ui.sort;

import static com.telbetix.hs.ui.special.search.SearchActivityTest.find;
import static com.telbetix.hs.ui.special.search.SearchActivityTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.ui.message.MessageActivity;
import com.telbetix.hs.ui.special.search.SearchActivity;
import com.telbetix.hs.ui.special.search.SearchResultProductActivity;
import com.telbetix.hs.ui.special.shopdetail.ShopDetailActivity;

import me.crosswall.lib.coverflow.core.PagerContainer;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Every test here runs on a screen 400 dp wide and 2000 dp tall.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class SortFragmentTest extends ScreenTestBase {

    @Test
    public void categoriesCoverFlowAndCells() {
        MainActivity main = open(MainActivity.class);
        click(tab(main.getWindow().getDecorView(), "分类"));
        View sort = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof SortFragment) sort = f.getView();
        // A final copy of the found view, because the lambdas cannot use sort, which is assigned
        // in the loop.
        View page = sort;
        waitFor(() -> texts(page).contains("1/2"));
        assertTrue(texts(page).contains("女装 | 男装 | 童装 | "));
        assertTrue(texts(page).contains("上衣 | 连衣裙 | T恤 | 推荐商家 | 潮流女装馆 | "));
        ((PagerContainer) page.findViewById(R.id.pager_container)).getViewPager().setCurrentItem(1);
        idle(50);
        assertTrue(texts(page).contains("2/2"));

        // The cell's text is the search term passed in strSearch.
        click(item(page, "T恤"));
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchResultProductActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("T恤", goods.getStringExtra("strSearch"));
        click(item(page, "潮流女装馆"));
        Activity shop = openNext(main);
        assertTrue(shop instanceof ShopDetailActivity);
        waitFor(() -> texts(shop).contains("专注女装十年，档口直供。"));

        click(tab(page, "男装"));
        waitFor(() -> texts(page).contains("衬衫 | 卫衣 | 推荐商家 | 型男工坊 | "));
        click(page.findViewById(R.id.ll_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(page.findViewById(R.id.rl_message));
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Climbs from the title's text view to the enclosing BaseTabItem; it is used for both the
     * bottom tab and the category tab, so each must sit inside one.
     */
    private static View tab(View root, String title) {
        View v = find(root, title);
        while (!(v instanceof BaseTabItem)) v = (View) v.getParent();
        return v;
    }
}
