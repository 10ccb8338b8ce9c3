/*
 * Covers the home tab of the main screen: the banner, entry buttons, unread badge and
 * pull-to-refresh. It covers the specials list with its sold counts, its event links and the
 * removal of a special once it ends. It also covers the limited-buy list with its favourite heart,
 * signed in and signed out. The page helper searches every fragment manager, nested ones included,
 * for a fragment of a given type and category, retrying until it has a view. Server state is
 * changed through server between steps, and endsOnTheAppsClock moves the shadow clock so the
 * page's own timed check can notice an ended special.
 */
package com.telbetix.hs.ui.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivex.baselibrary.base.DisplayActivity;
import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.ui.special.specialevent.SpecialEventActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Deque;
import java.util.function.BooleanSupplier;

import me.crosswall.lib.coverflow.core.PagerContainer;

public class SpecialFragmentTest extends ScreenTestBase {

    @Test
    public void homeTabShowsTheServersContentAndOpensItsEntries() {
        signIn();
        // The controller is kept so the main screen can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View home = page(main, SpecialFragment.class, 0);
        waitFor(() -> texts(home).contains("今日特卖 | 限量抢 | 品牌专场") && texts(home).contains("新人注册即送满50减10优惠券"));

        // The banner's first child is the RecyclerView that holds its pages.
        RecyclerView banner = (RecyclerView) ((ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0);
        waitFor(() -> banner.getChildCount() > 0);
        // the banner turns every 5 s: the tap opens the ad on the page tapped
        View shown = banner.getChildAt(0);
        // Even adapter positions show the first ad and odd ones the second, so a shown child at
        // position 4 expects the first title and link.
        String[] ad = banner.getChildAdapterPosition(shown) % 2 == 0
                ? new String[]{"新人专享", "https://example.com/new"} : new String[]{"春季大促", "https://example.com/spring"};
        click(shown);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(ad[0], web.getStringExtra("title"));
        assertEquals(ad[1], web.getStringExtra("link"));

        String[] entries = {"hotsale.HotSaleActivity", "everydaynew.EveryDayNewActivity",
                "shopkeepercertification.ShopkeeperCertificationActivity", "allbusinesses.AllBusinessesActivity"};
        // ids and entries are parallel: each button must start the class at the same index, under
        // the ui.special package.
        int[] ids = {R.id.tv_hotsale, R.id.tv_everydaynew, R.id.tv_shopkeeper_certification, R.id.tv_all_businesses};
        for (int i = 0; i < ids.length; i++) {
            click(home.findViewById(ids[i]));
            assertEquals("com.telbetix.hs.ui.special." + entries[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        click(home.findViewById(R.id.rl_message));
        assertEquals("com.telbetix.hs.ui.message.MessageActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Pausing and resuming refreshes the unread count, which the badge then shows as 2.
        controller.pause().resume();
        TextView badge = home.findViewById(R.id.tv_message_unread);
        waitFor(badge::isShown);
        assertEquals("2", badge.getText().toString());

        // Category 1's list starts with three specials; after special 2 ends on the server, a pull
        // on the refresh layout reloads the list with two.
        RecyclerView specials = list(main, SpecialVPFragment.class, 1);
        waitFor(() -> specials.getAdapter().getItemCount() == 3);
        server.endSpecial(2);
        pull(home.findViewById(R.id.mRefreshLayout));
        waitFor(() -> list(main, SpecialVPFragment.class, 1).getAdapter().getItemCount() == 2);

        // The cover flow has two pages; tapping the first moves the main view pager to index 2.
        ViewPager flow = ((PagerContainer) home.findViewById(R.id.pager_container)).getViewPager();
        waitFor(() -> flow.getChildCount() == 2);
        click(flow.getChildAt(0));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void specialsShowTheirGoodsOpenTheirEventAndGoWhenTheyEnd() {
        MainActivity main = open(MainActivity.class);
        RecyclerView specials = list(main, SpecialVPFragment.class, 1);
        waitFor(() -> specials.getAdapter().getItemCount() == 3);
        // goods 2 sold 120: the multiples from the server count from 10 o'clock on
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Before 10 o'clock the raw 120 is shown; from then on it is (120 + 12) * 4 = 528.
        assertTrue(texts(specials).contains(String.valueOf(hour > 9 ? (120 + 12) * 4 : 120)));

        // The card's background opens special 2's event, with its title.
        click(specials.getChildAt(0).findViewById(R.id.ll_bg));
        Intent event = shadowOf(main).getNextStartedActivity();
        assertEquals("2", event.getStringExtra("special_id"));
        assertEquals("T恤专场 限时抢", event.getStringExtra("title"));
        // a touch on the card's goods strip opens the same event
        RecyclerView strip = specials.getChildAt(0).findViewById(R.id.mRecyclerView);
        waitFor(() -> strip.getChildCount() > 0);
        // A down and an up at the same time and the same point (30, 30) make a tap on the strip,
        // which must start the same event.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            strip.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 30, 30, 0));
        }
        event = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialEventActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("2", event.getStringExtra("special_id"));
        // Position 2 is scrolled into view and laid out so its view holder exists; tapping it
        // opens the merchant sign-up screen.
        specials.scrollToPosition(2);
        idle(100);
        click(specials.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("com.telbetix.hs.ui.special.merchantssettled.MerchantsSettledActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        server.endSpecial(2);
        // 61 minutes on the app's clock after special 2 ends leave two rows; 49 hours after
        // special 1 ends leave none, with no child views.
        endsOnTheAppsClock(Duration.ofMinutes(61), () -> specials.getAdapter().getItemCount() == 2);
        server.endSpecial(1);
        endsOnTheAppsClock(Duration.ofHours(49), () -> specials.getAdapter().getItemCount() == 0);
        assertEquals(0, specials.getChildCount());
    }

    @Test
    public void limitedBuyShowsItsGoodsAndTogglesTheFavourite() {
        signIn();
        MainActivity main = open(MainActivity.class);
        TabLayout tabs = page(main, SpecialFragment.class, 0).findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() == 3);
        // The TabLayout's first child holds the tab views; index 1 is the second tab, which shows
        // the limited-buy page of category 2.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        View limit = page(main, SpecialLimitBuyFragment.class, 2);
        RecyclerView goods = limit.findViewById(R.id.mRecyclerView);
        waitFor(() -> goods.getChildCount() == 2);
        assertTrue(((TextView) limit.findViewById(R.id.tv_time)).getText().toString().startsWith("距截单 "));
        String shown = texts(goods);
        assertTrue(shown, shown.contains("法式碎花连衣裙 | 限量50件,  | 已抢36件"));
        assertTrue(shown, shown.contains("商务免烫衬衫 | 限量30件,  | 已抢18件"));

        // A signed-in tap turns the heart red and adds a collects row for goods 1; a second tap
        // turns it grey and empties the table.
        click(goods.getChildAt(0).findViewById(R.id.iv_collection));
        waitFor(() -> heart(goods) == R.mipmap.heart_red);
        assertEquals("1", server.table("collects").get(0).getAsJsonObject().get("target_id").getAsString());
        click(goods.getChildAt(0).findViewById(R.id.iv_collection));
        waitFor(() -> heart(goods) == R.mipmap.heart_gory);
        assertEquals(0, server.table("collects").size());

        click(goods.getChildAt(0));
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("goods_id"));
    }

    @Test
    public void aSignedOutHeartStaysGreyAndAsksToSignIn() {
        MainActivity main = open(MainActivity.class);
        TabLayout tabs = page(main, SpecialFragment.class, 0).findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() == 3);
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        RecyclerView goods = page(main, SpecialLimitBuyFragment.class, 2).findViewById(R.id.mRecyclerView);
        waitFor(() -> goods.getChildCount() == 2);
        // Clears the toasts and drains the started-activity queue, so the assertions below see
        // only what the heart tap produced.
        ShadowToast.reset();
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        click(goods.getChildAt(0).findViewById(R.id.iv_collection));
        waitFor(() -> "请先登录".equals(toast()));
        assertEquals(R.mipmap.heart_gory, heart(goods));
        assertEquals(0, server.table("collects").size());
        // Signed out, the tap starts the re-login action instead of saving a favourite.
        assertEquals(DisplayActivity.ACTION_RELOGIN, shadowOf(main).getNextStartedActivity().getAction());
    }

    /**
     * Returns the resource id that the first row's heart drawable was created from, read through
     * its Robolectric shadow.
     */
    private static int heart(RecyclerView goods) {
        return shadowOf(((ImageView) goods.getChildAt(0).findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId();
    }

    /** Time passes on the app's clock; the page's check (every 5 s of real time) sees the special's end. */
    private static void endsOnTheAppsClock(Duration passes, BooleanSupplier reloaded) {
        // Moves the shadow clock forward, then idles in 100 ms steps until the condition holds,
        // failing once 15000 ms have passed as measured by System.currentTimeMillis.
        ShadowSystemClock.advanceBy(passes);
        long end = System.currentTimeMillis() + 15000;
        while (!reloaded.getAsBoolean()) {
            assertTrue("no reload", System.currentTimeMillis() < end);
            idle(100);
        }
    }

    /**
     * Returns the RecyclerView inside the page of that type and category.
     */
    private static RecyclerView list(MainActivity main, Class<? extends Fragment> type, int categoryId) {
        return page(main, type, categoryId).findViewById(R.id.mRecyclerView);
    }

    /** The view of the shown fragment of this type (and category), looked up in all fragment managers. */
    private static View page(MainActivity main, Class<? extends Fragment> type, int categoryId) {
        // A one-element array, because the lambda cannot assign a local; waitFor retries the whole
        // search until a match is found.
        View[] found = new View[1];
        waitFor(() -> {
            // Pops from the front and appends children at the back, so fragments are searched
            // level by level; a fragment without arguments matches any category.
            Deque<Fragment> all = new ArrayDeque<>(main.getSupportFragmentManager().getFragments());
            while (!all.isEmpty()) {
                Fragment f = all.pop();
                if (type.isInstance(f) && f.getView() != null && (f.getArguments() == null
                        || f.getArguments().getInt("special_category_id") == categoryId)) {
                    found[0] = f.getView();
                    return true;
                }
                // Only the child managers of added fragments are searched.
                if (f.isAdded()) {
                    all.addAll(f.getChildFragmentManager().getFragments());
                }
            }
            return false;
        });
        return found[0];
    }

    /** A finger drags the layout down by 600 px and lets go. */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        // The first event is the down at y = 50; both moves and the up use y = 650.
        float y = 50;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
            y = 650;
        }
        // Gives the refresh 50 ms to start before the caller checks the list.
        idle(50);
    }
}
