/*
 * Tests order search. An empty keyword opens nothing. A keyword opens a result list where a row's
 * cancel works in place and a new keyword can be searched from the keyboard. The first keyword is
 * kept as a history tag that reopens the search, and clearing history hides the tags, even on a
 * new search screen.
 */
package com.telbetix.hs.ui.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telbetix.hs.R;

import org.junit.Test;

public class OrderSearchActivityTest extends OrderTestBase {

    @Test
    public void keywordHistoryAndResultsWithRowActions() {
        signIn();
        String dress = order("1001,1,1");
        String shirt = order("1011,1,1");
        OrderSearchActivity search = open(OrderSearchActivity.class);
        assertFalse(search.findViewById(R.id.fl_history_search).isShown());

        click(search, R.id.iv_search);
        // An empty keyword starts no result screen.
        assertNull(shadowOf(search).getNextStartedActivity());

        type(search, R.id.et_search, "连衣裙");
        click(search, R.id.iv_search);
        Activity result = openNext(search);
        ViewGroup list = result.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(texts(list), texts(list).contains(sn(dress)) && texts(list).contains("取消订单"));
        tap(list.getChildAt(0), "取消订单");
        confirm();
        // Once cancelled, the dress order drops out of the result list, and the server marks it
        // status 9.
        waitFor(() -> list.getChildCount() == 0);
        assertEquals(9, row("orders", dress).get("status").getAsInt());
        type(result, R.id.et_search, "衬衫");
        ((TextView) result.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(list).contains(sn(shirt)));

        ViewGroup tags = search.findViewById(R.id.fl_history_search);
        // Only the keyword searched from this screen is in its history; the one searched on the
        // result screen is not.
        assertEquals("连衣裙 | ", texts(tags));
        tap(tags, "连衣裙");
        assertEquals("连衣裙", openNext(search).getIntent().getStringExtra("keywords"));

        click(search, R.id.search_histoty_clear);
        confirm();
        assertFalse(tags.isShown());
        // History stays cleared for a newly opened search screen too.
        assertFalse(open(OrderSearchActivity.class).findViewById(R.id.fl_history_search).isShown());
    }
}
