/*
 * Exercises the daily-new goods list for a signed-in user. Each step clicks a sort tab, a drawer
 * tag or the day switch, then waits for the comma-joined names string from
 * SpecialEventActivityTest.names to match an exact order. The last part taps a heart while the
 * list is switching days, then checks which goods the server stored as a favourite and which icon
 * the new first row shows.
 */
package com.telbetix.hs.ui.special.everydaynew;

import static com.telbetix.hs.ui.special.specialevent.SpecialEventActivityTest.clickText;
import static com.telbetix.hs.ui.special.specialevent.SpecialEventActivityTest.names;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;

import org.junit.Test;

public class EveryDayNewActivityTest extends ScreenTestBase {

    @Test
    public void todayAndYesterdaySortedAndFiltered() throws InterruptedException {
        signIn();
        EveryDayNewActivity news = open(EveryDayNewActivity.class);
        RecyclerView goods = news.findViewById(R.id.mRecyclerView);
        waitFor(() -> names(goods).equals("纯棉宽松T恤,法式碎花连衣裙,儿童运动长裤,"));

        // The second tab reorders the same three goods, and the first tab brings back the starting
        // order.
        click(news, R.id.ll_filter_2);
        waitFor(() -> names(goods).equals("纯棉宽松T恤,儿童运动长裤,法式碎花连衣裙,"));
        click(news, R.id.ll_filter_1);
        waitFor(() -> names(goods).equals("纯棉宽松T恤,法式碎花连衣裙,儿童运动长裤,"));

        // The third tab opens a drawer; clickText is retried until its tags have loaded, and reset
        // followed by confirm brings back all three goods.
        click(news, R.id.ll_filter_3);
        View drawer = news.findViewById(R.id.rv_drawer);
        waitFor(() -> clickText(drawer, "花语"));
        click(news, R.id.tv_filter_3_confirm);
        waitFor(() -> names(goods).equals("法式碎花连衣裙,"));
        click(news, R.id.tv_filter_3_reset);
        click(news, R.id.tv_filter_3_confirm);
        waitFor(() -> names(goods).equals("纯棉宽松T恤,法式碎花连衣裙,儿童运动长裤,"));

        click(news, R.id.rb_yesterday);
        waitFor(() -> names(goods).equals("加绒连帽卫衣,商务免烫衬衫,"));

        // a heart tapped while the day switch is loading flags its own goods, not the new list's row
        news.findViewById(R.id.rb_today).performClick();
        // A real sleep rather than idle, so the tap comes before the today list has replaced the
        // rows.
        Thread.sleep(300);
        goods.getChildAt(0).findViewById(R.id.iv_collection).performClick();
        waitFor(() -> names(goods).startsWith("纯棉宽松T恤") && server.table("collects").size() == 1);
        idle(300);
        // The stored target must be the goods of the tapped yesterday row, 4, while the refreshed
        // first row must show the heart_gory icon.
        assertEquals("4", server.table("collects").get(0).getAsJsonObject().get("target_id").getAsString());
        assertEquals(R.mipmap.heart_gory, shadowOf(((ImageView) goods.getChildAt(0).findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId());
    }
}
