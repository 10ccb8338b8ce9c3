/*
 * Drives the main screen's mine tab for a signed-in user and checks what the tab shows and where
 * each of its entries leads. openMineTab finds the tab by its title, takes the view of the
 * MineFragment held by the fragment manager, and waits until the header and balance have loaded.
 * The test stores that view and the activity in fields, so text and tap can read or click inside
 * the fragment. Each tap then pops the next intent Robolectric recorded as started, so the entries
 * are clicked and checked one at a time, in order.
 */
package com.telbetix.hs.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbetix.hs.R;
import com.telbetix.hs.ScreenTestBase;
import com.telbetix.hs.ui.main.MainActivity;
import com.telbetix.hs.ui.message.MessageActivity;
import com.telbetix.hs.ui.message.logistics.MessageLogisticsActivity;
import com.telbetix.hs.ui.mine.cardvoucher.CardVoucherActivity;
import com.telbetix.hs.ui.mine.chao.AddressActivity;
import com.telbetix.hs.ui.mine.chao.FeedBackActivity;
import com.telbetix.hs.ui.mine.chao.QuickBuyActivity;
import com.telbetix.hs.ui.mine.chao.WebViewActivity;
import com.telbetix.hs.ui.mine.collection.CollectionActivity;
import com.telbetix.hs.ui.mine.customerservice.ChatPlatformActivity;
import com.telbetix.hs.ui.mine.footprint.FootprintActivity;
import com.telbetix.hs.ui.mine.order.OrderActivity;
import com.telbetix.hs.ui.mine.order.OrderRefundActivity;
import com.telbetix.hs.ui.mine.persioninfo.PersonInfoActivity;
import com.telbetix.hs.ui.mine.setting.SettingActivity;
import com.telbetix.hs.ui.mine.wallet.WalletActivity;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailActivity;
import com.telbetix.hs.ui.special.merchantssettled.MerchantsSettledActivity;
import com.telbetix.hs.ui.special.shopkeepercertification.ShopkeeperCertificationActivity;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import org.junit.Test;

public class MineFragmentTest extends ScreenTestBase {

    /**
     * Set by the test before any tap. The started intents are read from this activity's shadow, so
     * clicks must start screens from it.
     */
    private MainActivity main;
    /**
     * Root view of the mine fragment. text and tap look up ids only under it, so an id outside the
     * fragment is not found.
     */
    private View mine;

    /** Taps the main screen's mine tab and waits for the signed-in user's header; the tab's view. */
    public static View openMineTab(MainActivity main) {
        click(tab(main.getWindow().getDecorView(), main.getString(R.string.mine)));
        View mine = null;
        // Scans every fragment the manager holds. If there are several MineFragments, the last one
        // wins, and mine stays null when there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f.getView();
        }
        // mine is reassigned inside the loop and so cannot be captured by the lambda. This final
        // copy can.
        View view = mine;
        // Waits for both the fixture nickname and the balance. The balance uses startsWith because
        // its text has a second line after the amount, as the later check on "200.00\n余额" shows.
        waitFor(() -> "小红".equals(((TextView) view.findViewById(R.id.tv_nickname)).getText().toString())
                && ((TextView) view.findViewById(R.id.tv_mine_qianbao)).getText().toString().startsWith("200.00"));
        return mine;
    }

    /**
     * Depth-first search that returns the first BaseTabItem, in child order, whose title equals
     * the given one. It returns null when no item matches.
     */
    private static View tab(View view, String title) {
        if (view instanceof BaseTabItem && title.equals(((BaseTabItem) view).getTitle())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tab(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Reads any TextView under the fragment by id. A view of another type fails the cast.
     */
    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /**
     * Clicks, then pops the oldest intent recorded as started. The assertion message carries the
     * id's resource entry name, so a dead entry is named in the failure.
     */
    private Intent tap(int id) {
        click(mine.findViewById(id));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue("no screen for " + main.getResources().getResourceEntryName(id), next != null);
        return next;
    }

    @Test
    public void mineTabShowsTheUserAndOpensEveryEntry() {
        // Signing in before opening the main screen makes it load the user's data rather than the
        // guest state.
        signIn();
        main = open(MainActivity.class);
        mine = openMineTab(main);
        assertEquals("爱生活爱购物", text(R.id.tv_signature));
        // Each counter is a two-line text: the number, then its label.
        assertEquals("0\n收藏", text(R.id.tv_mine_shoucang));
        assertEquals("0\n足迹", text(R.id.tv_mine_zuji));
        assertEquals("200.00\n余额", text(R.id.tv_mine_qianbao));
        // With this user's data both order badges are hidden, not just empty.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_order_pay_num).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_order_back_num).getVisibility());
        assertEquals("2", text(R.id.tv_message_unread));
        assertTrue(mine.findViewById(R.id.tv_message_unread).isShown());

        // The recommendation list fills asynchronously, so its rows exist only after the wait.
        RecyclerView guess = mine.findViewById(R.id.mRecyclerView);
        waitFor(() -> guess.getChildCount() > 0);
        assertTrue(texts(guess).contains("纯棉宽松T恤"));
        // The row is not reachable by id inside the fragment, so the started intent is popped
        // directly instead of through tap.
        click(guess.getChildAt(0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The shopping-process entry hands its HTML to WebViewActivity as the content extra.
        // Opening that screen with the same intent checks that the text is rendered.
        Intent help = tap(R.id.tvShopProcess);
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("<p>购物流程：加入购物车→结算→支付。</p>", help.getStringExtra("content"));
        assertTrue(texts(open(WebViewActivity.class, help)).contains("购物流程"));
        // The other help entries reuse the same screen and differ in the title extra.
        assertEquals("常见问题", tap(R.id.tvCommonIssue).getStringExtra("title"));
        assertEquals("支付与售后", tap(R.id.tvRefund).getStringExtra("title"));

        // Pairs of view id and expected screen. An Object array holds both types, so each id is
        // boxed and cast back to Integer in the loop.
        Object[][] entries = {{R.id.ll_person, PersonInfoActivity.class}, {R.id.iv_message, MessageActivity.class},
                {R.id.iv_setting, SettingActivity.class}, {R.id.iv_invite, MerchantsSettledActivity.class},
                {R.id.tv_mine_shoucang, CollectionActivity.class}, {R.id.tv_mine_zuji, FootprintActivity.class},
                {R.id.tv_mine_kaquan, CardVoucherActivity.class}, {R.id.tv_order_back, OrderRefundActivity.class},
                {R.id.tvQuickBuy, QuickBuyActivity.class}, {R.id.tvAddress, AddressActivity.class},
                {R.id.tvFeedback, FeedBackActivity.class}, {R.id.tv_shopkeepercertification, ShopkeeperCertificationActivity.class},
                {R.id.tvContactUs, ChatPlatformActivity.class}, {R.id.tvOrderTrace, MessageLogisticsActivity.class}};
        for (Object[] e : entries) {
            assertEquals(((Class<?>) e[1]).getName(), tap((Integer) e[0]).getComponent().getClassName());
        }
        // The wallet entry passes the shown balance on as a string extra.
        assertEquals("200.00", tap(R.id.tv_mine_qianbao).getStringExtra("balance"));
        // All four order entries open OrderActivity. The position extra equals the index here: all
        // 0, pay 1, deliver 2, receiving 3. The default of -1 makes a missing extra fail.
        int[] orders = {R.id.order_all_rl, R.id.tv_order_pay, R.id.tv_order_deliver, R.id.tv_order_receiving};
        for (int i = 0; i < orders.length; i++) {
            Intent order = tap(orders[i]);
            assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
            assertEquals(i, order.getIntExtra("position", -1));
        }
        // Settings was already checked in the table. This second tap checks that it also carries a
        // configBean parcelable.
        assertTrue(tap(R.id.iv_setting).getParcelableExtra("configBean") != null);
    }
}
