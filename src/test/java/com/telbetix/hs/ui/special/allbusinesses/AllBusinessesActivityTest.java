/*
 * Drives the merchant list screen end to end: it waits for three shops, checks the names and
 * slogans of the leading rows, confirms the toolbar's right button starts the shop search with an
 * empty keyword, then taps the second row and waits for that shop's page to show its name.
 */
package com.telbetix.hs.ui.special.allbusinesses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;

import org.junit.Test;

public class AllBusinessesActivityTest extends ScreenTestBase {

    @Test
    public void allMerchantsOpenTheirShopAndTheShopSearch() {
        AllBusinessesActivity all = open(AllBusinessesActivity.class);
        RecyclerView shops = all.findViewById(R.id.mRecyclerView);
        waitFor(() -> shops.getAdapter().getItemCount() == 3);
        assertTrue(texts(shops).startsWith("潮流女装馆 | 每日上新 品质保证 | 型男工坊 | 简约 百搭 舒适 | "));

        click(all.getToolbar().getRightView(0));
        Intent search = shadowOf(all).getNextStartedActivity();
        assertEquals("com.telbetix.hs.ui.special.search.SearchResultShopActivity", search.getComponent().getClassName());
        assertEquals("", search.getStringExtra("strSearch"));

        // Child 1 is the second row, so the next screen must show that row's shop name.
        click(shops.getChildAt(1));
        Activity shop = openNext(all);
        waitFor(() -> texts(shop).contains("型男工坊"));
    }
}
