/*
 * Exercises the live replay screen under Robolectric against the test server from ScreenTestBase.
 * The first test reaches a replay from the main screen's live tab and checks its video, models,
 * goods dialog, follow button and cart button. The second checks that the goods dialog fragment is
 * not restored when the activity is recreated. The third opens a replay whose goods request yields
 * nothing. goodsLoaded runs after each replay opens, so later taps and assertions see the loaded
 * goods.
 */
package com.telbetix.hs.ui.live.past;

import static com.telbetix.hs.ui.live.today.LiveTodayFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.bean.PastListBean;
import com.telbetix.hs.ui.live.today.LiveTodayFragmentTest;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailActivity;

import cn.jzvd.JZVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class LivePastDetailActivityTest extends ScreenTestBase {

    /** Waits until the replay's goods request is done (its progress dialog gone). */
    private static void goodsLoaded() {
        // ShadowDialog.getLatestDialog answers the most recently created dialog, so this relies on
        // the goods progress dialog being the latest one when the wait starts.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void playsAReplayWithItsModelsGoodsFollowAndCart() {
        signIn();
        MainActivity main = open(MainActivity.class);
        Fragment past = LiveTodayFragmentTest.liveTab(main, LivePastFragment.class);
        ((TabLayout) past.getParentFragment().getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView list = past.getView().findViewById(R.id.mRecyclerView);
        assertEquals("衬衫穿搭回放 | 型男工坊 | ", texts(row(list, 0)));
        assertEquals("上周连衣裙专场回放 | 潮流女装馆 | ", texts(row(list, 1)));
        click(row(list, 1));
        LivePastDetailActivity replay = (LivePastDetailActivity) openNext(main);
        goodsLoaded();

        ViewGroup box = replay.findViewById(R.id.rl_container);
        JZVideoPlayer player = null;
        // The player is found by type among rl_container's children, not by id; the last match
        // wins. If no child is a JZVideoPlayer, player stays null and the next line throws
        // NullPointerException.
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof JZVideoPlayer) player = (JZVideoPlayer) box.getChildAt(i);
        }
        // The bean's relative video_url is resolved against the test server's base URL, giving
        // server.url() + "videos/replay1.mp4".
        assertEquals(server.url() + "videos/replay1.mp4", player.getCurrentUrl().toString());
        assertTrue(texts(replay.findViewById(R.id.rv_model)).contains("小美 | 168CM | 50KG"));
        assertTrue(texts(replay).contains("88"));

        // iv_goods opens the goods dialog, which getLatestDialog then returns. Two rows and the
        // dialog's decor view are joined into one string, so a failed assertion prints everything
        // shown.
        click(replay, R.id.iv_goods);
        Dialog goods = ShadowDialog.getLatestDialog();
        RecyclerView rows = goods.findViewById(R.id.mRecyclerView);
        String shown = texts(row(rows, 0)) + texts(row(rows, 1)) + texts(goods.getWindow().getDecorView());
        assertTrue(shown, shown.contains("共 | 2 | 件商品") && shown.contains("条纹针织开衫 | ￥79.00"));
        // Tapping the second goods row starts GoodsDetailActivity with goods_id "6" as a string
        // extra; getNextStartedActivity takes that intent off the shadow's queue.
        click(row(rows, 1));
        Intent detail = shadowOf(replay).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("6", detail.getStringExtra("goods_id"));

        // follow is captured before the click so the wait can watch it turn GONE. The server's
        // collects table then holds a row with kind "live" and target_id "1".
        View follow = replay.findViewById(R.id.addCollectShop);
        click(follow);
        waitFor(() -> follow.getVisibility() == View.GONE);
        assertTrue(server.table("collects").toString().contains("\"kind\":\"live\",\"target_id\":\"1\""));

        // The cart button finishes the replay and moves the main screen's ViewPager to page index
        // 3.
        click(replay, R.id.llCart);
        assertTrue(replay.isFinishing());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void theGoodsListClosesWhenTheReplayIsRecreated() {
        // Gson's fromJson(String) reads leniently, so the unquoted keys and single quotes parse.
        // model is an empty array, so no model rows exist.
        PastListBean past = new Gson().fromJson("{live_history_id:1,live_id:1,video_url:'videos/replay1.mp4',model:[]}", PastListBean.class);
        // The activity is built directly with the bean under the "pastListBean" extra, bypassing
        // the main screen; setup drives it through resume.
        ActivityController<LivePastDetailActivity> replay = Robolectric.buildActivity(LivePastDetailActivity.class,
                new Intent().putExtra("pastListBean", past)).setup();
        goodsLoaded();
        click(replay.get(), R.id.iv_goods);
        // recreate destroys and re-creates the activity with saved state. idle(100) lets pending
        // fragment work run before checking that no LivePastGoodsDialog fragment came back.
        replay.recreate();
        idle(100);
        for (Fragment f : replay.get().getSupportFragmentManager().getFragments()) assertFalse(f instanceof LivePastGoodsDialog);
    }

    @Test
    public void aReplayWithoutGoodsSaysSoAndCloses() {
        // The goods request for live_history_id 99 returns nothing from the test server, and the
        // toast assertion below depends on that.
        PastListBean gone = new Gson().fromJson("{live_history_id:99,live_id:1,video_url:'videos/none.mp4',model:[]}", PastListBean.class);
        MainActivity main = open(MainActivity.class);
        // start is the activity's own launcher; openNext then builds the activity from the intent
        // it queued on main.
        LivePastDetailActivity.start(main, gone);
        LivePastDetailActivity replay = (LivePastDetailActivity) openNext(main);
        goodsLoaded();
        click(replay, R.id.iv_goods);
        assertEquals("暂无回放商品", toast());
        // iv_close finishes the replay without any other step.
        click(replay, R.id.iv_close);
        assertTrue(replay.isFinishing());
    }
}
