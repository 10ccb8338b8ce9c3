/*
 * Tests the search screen's hot words, history and keyword checks, and provides view lookups that
 * other tests reuse. The first test searches from the home screen, checks the product results,
 * then reopens search to find the keyword in history and taps a shop. The second seeds history
 * through the service, deletes one entry by long press, clears the rest, and checks that a blank
 * keyword starts no screen from either the button or the keyboard. item and find locate a list row
 * or a TextView by exact text.
 */
package com.telbetix.hs.ui.special.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

public class SearchActivityTest extends ScreenTestBase {

    @Test
    public void searchFromHomeLandsInHistory() {
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_pin_search);
        Activity search = openNext(main);
        waitFor(() -> texts(search).contains("潮流女装馆"));
        // The expected string lists the goods words before the shop names.
        assertTrue(texts(search).contains("商品 | 连衣裙 | 卫衣 | T恤 | 店铺 | 潮流女装馆 | 型男工坊"));
        // With no history yet, the history block stays hidden.
        assertFalse(search.findViewById(R.id.rl_history).isShown());
        type(search, R.id.et_search, "T恤");
        click(search, R.id.iv_search);
        Activity result = openNext(search);
        assertTrue(result instanceof SearchResultProductActivity);
        waitFor(() -> texts(result).contains("纯棉宽松T恤"));

        // A fresh search screen must list the keyword just searched.
        Activity again = open(SearchActivity.class);
        waitFor(() -> again.findViewById(R.id.rl_history).isShown());
        assertEquals("T恤 | ", texts(again.findViewById(R.id.rv_history)));
        click(item(again, "型男工坊"));
        assertTrue(openNext(again) instanceof SearchResultShopActivity);
    }

    @Test
    public void deleteHistoryAndEmptyKeyword() {
        signIn();
        // Searching through the service puts history on the server before the screen opens, and
        // the screen lists the newest entry first.
        for (String kw : new String[]{"卫衣", "连衣裙"}) {
            RetrofitClient.getSpecialService().goodsList(Collections.singletonMap("keyword", kw)).blockingFirst();
        }
        Activity search = open(SearchActivity.class);
        waitFor(() -> texts(search.findViewById(R.id.rv_history)).equals("连衣裙 | 卫衣 | "));
        // A long press asks for confirmation, and the positive button deletes only that entry.
        item(search, "卫衣").performLongClick();
        idle(50);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.base_btn_positive));
        waitFor(() -> texts(search.findViewById(R.id.rv_history)).equals("连衣裙 | "));
        assertEquals(1, server.table("search_history").size());

        // Clearing all history hides the block and empties the table.
        click(search, R.id.iv_delete_searchhistory);
        waitFor(() -> !search.findViewById(R.id.rl_history).isShown());
        assertEquals(0, server.table("search_history").size());

        type(search, R.id.et_search, "  ");
        click(search, R.id.iv_search);
        assertEquals("请输入搜索内容", toast());
        ((TextView) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    /** The list row holding the given text. */
    public static View item(Activity activity, String text) {
        // Searches the activity's whole window, so rows inside drawers are found too.
        return item(activity.getWindow().getDecorView(), text);
    }

    public static View item(View root, String text) {
        // Climbs from the matching TextView to the view whose parent is a RecyclerView; it gives
        // null when no TextView has the text.
        View v = find(root, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Depth-first in child order, returning the first TextView whose whole text equals the string;
     * a partial match does not count.
     */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
