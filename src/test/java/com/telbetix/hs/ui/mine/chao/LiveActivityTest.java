/*
 * Covers the live room. A signed-in user enters from today's live list, likes and unlikes,
 * follows, adds goods to the cart, buys, and leaves. A guest can watch, but liking sends them to
 * sign-in. pickGoods goes from the room's goods list to the spec dialog. The lives, collects and
 * carts tables show the effect of each action.
 */
package com.telbetix.hs.ui.mine.chao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivex.baselibrary.base.DisplayActivity;
import com.google.gson.JsonObject;
import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.live.today.LiveTodayFragment;
import com.telbetix.hs.ui.live.today.LiveTodayFragmentTest;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.widget.GoodsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LiveActivityTest extends ScreenTestBase {

    private static String text(LiveActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    /** Opens the room's goods list and taps a row (buy now) or its cart button; answers the spec dialog. */
    private static Dialog pickGoods(LiveActivity room, int row, boolean cart) {
        // The goods list opens as a dialog. Both a row tap and the row's cart button lead to a
        // GoodsDialog, which is what the wait looks for.
        click(room, R.id.tv_goods);
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView goods = list.findViewById(R.id.mRecyclerView);
        View line = LiveTodayFragmentTest.row(goods, row);
        click(cart ? line.findViewById(R.id.iv_add_shopcart) : line);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void entersLikesFollowsBuysAndQuits() {
        // The user id is kept to compare with the room's likes array.
        String uid = signIn().user_id;
        MainActivity main = open(MainActivity.class);
        RecyclerView lives = LiveTodayFragmentTest.liveTab(main, LiveTodayFragment.class).getView().findViewById(R.id.mRecyclerView);
        click(LiveTodayFragmentTest.row(lives, 0));
        LiveActivity room = (LiveActivity) openNext(main);
        waitFor(() -> text(room, R.id.tv_name).equals("潮流女装馆"));
        assertEquals("57人观看", text(room, R.id.tv_watch_number));
        assertEquals("25", text(room, R.id.live_like_tv));

        // A like adds this user to likes and raises the count from 25 to 26. A second tap removes
        // the like and the count returns to 25.
        click(room, R.id.live_like_tv);
        waitFor(() -> text(room, R.id.live_like_tv).equals("26"));
        assertEquals("[\"" + uid + "\"]", live().get("likes").toString());
        click(room, R.id.live_like_tv);
        waitFor(() -> text(room, R.id.live_like_tv).equals("25"));
        click(room, R.id.tv_follow);
        waitFor(() -> text(room, R.id.tv_follow).equals("已关注"));
        // Following stores a collect of kind live for room 1.
        assertTrue(server.table("collects").toString().contains("\"kind\":\"live\",\"target_id\":\"1\""));

        Dialog spec = pickGoods(room, 0, true);
        assertTrue(texts(spec.getWindow().getDecorView()).contains("已选: 白色 , M"));
        // One tap on tv_add before confirming. The cart entry for sku 1001 then holds num 2.
        click(spec.findViewById(R.id.tv_add));
        click(spec.findViewById(R.id.tv_confirm));
        waitFor(() -> server.table("carts").toString().contains("\"sku_id\":\"1001\""));
        assertTrue(server.table("carts").toString().contains("\"num\":2"));
        // The main screen is still alive under the room. Child 3 of its tab strip is the cart tab,
        // whose badge updates to 2.
        View cartTab = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(0)).getChildAt(3);
        waitFor(() -> texts(cartTab).contains("2"));
        click(room, R.id.tv_goods);
        View badge = ShadowDialog.getLatestDialog().findViewById(R.id.shopcart_count_tv);
        waitFor(() -> badge.isShown() && ((TextView) badge).getText().toString().equals("2"));
        // Dismissed so that the next pickGoods finds its own dialogs as the latest ones.
        ShadowDialog.getLatestDialog().dismiss();

        // Buy now on row 1 confirms straight away and hands the buys string to the next screen.
        click(pickGoods(room, 1, false).findViewById(R.id.tv_confirm));
        Intent buy = shadowOf(room).getNextStartedActivity();
        assertEquals("1005,1,1", buy.getStringExtra("buys"));

        // Closing the room removes the user from the watchers list.
        click(room, R.id.iv_close);
        waitFor(room::isFinishing);
        assertEquals("[]", live().get("watchers").toString());
    }

    @Test
    public void aGuestWatchesButMustSignInToLike() {
        // No sign-in here, so the room is watched as a guest.
        MainActivity main = open(MainActivity.class);
        LiveActivity.start(main, "2");
        LiveActivity room = (LiveActivity) openNext(main);
        waitFor(() -> text(room, R.id.tv_name).equals("型男工坊"));
        click(room, R.id.live_like_tv);
        // The like is not counted. A relogin screen is started instead, and the count stays at 8.
        waitFor(() -> shadowOf(room).peekNextStartedActivity() != null);
        assertEquals(DisplayActivity.ACTION_RELOGIN, shadowOf(room).getNextStartedActivity().getAction());
        assertEquals("8", text(room, R.id.live_like_tv));
        room.onBackPressed();
        waitFor(room::isFinishing);
    }

    /**
     * The first row of the lives table is room 1, the one entered in the first test.
     */
    private JsonObject live() {
        return server.table("lives").get(0).getAsJsonObject();
    }
}
