/*
 * Tests the today list of the live tab and supplies two helpers that other screen tests import.
 * liveTab taps the live tab and finds an inner page by type among LiveFragment's child fragments.
 * row waits for a RecyclerView position to exist, scrolls to it, and returns its bound item view.
 * The test checks the text of a live row and an upcoming row, then opens the second row's room.
 */
package com.telbetix.hs.ui.live.today;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.live.LiveFragment;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.ui.mine.chao.LiveActivity;

import org.junit.Test;

public class LiveTodayFragmentTest extends ScreenTestBase {

    /** Taps the main screen's live tab and answers its inner page of the given type. */
    public static Fragment liveTab(AppCompatActivity main, Class<? extends Fragment> page) {
        // The tab strip's first child holds the tab items, and child 2 is tapped as the live tab.
        // This happens before the fragment scan so LiveFragment is present when the scan runs.
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(0)).getChildAt(2));
        FragmentManager live = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveFragment) live = f.getChildFragmentManager();
        }
        // If no LiveFragment was found, live is null and this loop throws NullPointerException. A
        // missing page of the requested type ends in an AssertionError naming that page.
        for (Fragment f : live.getFragments()) {
            if (page.isInstance(f)) return f;
        }
        throw new AssertionError(page.getSimpleName());
    }

    /** Scrolls the list to the row at this position (waiting for it) and answers its view. */
    public static View row(RecyclerView list, int position) {
        // First waits until the adapter holds position + 1 items, so the scroll targets a row that
        // exists. Then it waits for a layout pass to bind a holder at that position.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTodaysLivesAndOpensTheRoom() {
        MainActivity main = open(MainActivity.class);
        RecyclerView list = liveTab(main, LiveTodayFragment.class).getView().findViewById(R.id.mRecyclerView);
        String live = texts(row(list, 0)), upcoming = texts(row(list, 1));
        assertTrue(live, live.matches("潮流女装馆 \\| 56 人观看 \\| 直播中 \\| 春装连衣裙专场直播 \\| ￥89.00 \\| ￥39.90 \\| ￥79.00 \\| "));
        // The upcoming row's start time is matched by pattern, as a yyyy-MM-dd HH:mm:ss shape
        // followed by 开播, rather than by an exact value.
        assertTrue(upcoming, upcoming.matches("型男工坊 \\| \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d 开播 \\| 未开播 \\| 男士卫衣搭配 \\| ￥99.00 \\| ￥129.00 \\| "));

        click(row(list, 1));
        Activity room = openNext(main);
        assertTrue(room instanceof LiveActivity);
        // Row 1 opens LiveActivity with liveId "2" as a string extra. The wait then confirms the
        // room has loaded the host's name.
        assertEquals("2", room.getIntent().getStringExtra("liveId"));
        waitFor(() -> texts(room).contains("型男工坊"));
    }
}
