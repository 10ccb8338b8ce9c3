/*
 * Hosts the main screen: a pager of five fragments tied to a custom bottom tab bar, with the cart
 * and mine tabs requiring a user ID. initialize sets up the status bar and an optional coupon
 * dialog, then builds the adapter and tab bar and listens for tab selection. It also registers
 * with EventBus, which onDestroy undoes, so tagged events can update the cart badge. Other screens
 * can switch tabs by sending a new intent with a "position" extra, handled in onNewIntent. The
 * back key must be pressed twice within five seconds to exit.
 */
package com.telbetix.hs.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;

import com.mirkowu.statusbarutil.StatusBarUtil;
import com.telbetix.hs.R;
import com.telbetix.hs.SP;
import com.telbetix.hs.ui.live.LiveFragment;
import com.telbetix.hs.ui.login.LoginActivity;
import com.telbetix.hs.ui.mine.MineFragment;
import com.telbetix.hs.ui.mine.cardvoucher.CardVoucherActivity;
import com.telbetix.hs.ui.shopcart.ShopCartFragment;
import com.telbetix.hs.ui.sort.SortFragment;
import com.telbetix.hs.ui.special.SpecialFragment;
import com.telbetix.hs.widget.CustomDialog;
import com.telbetix.hs.widget.SpecialTab;
import com.telbetix.hs.widget.SpecialTabRound;
import com.dorrivex.baselibrary.base.BaseActivity;
import com.dorrivex.baselibrary.base.FragmentBasePagerAdapter;
import com.dorrivex.baselibrary.utils.ToastUtil;
import com.dorrivex.baselibrary.widget.NoScrollViewPager;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * description：主界面
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    PageNavigationView mTabLayout;
    /**
     * Built in initialize; setCurrentItem and refreshGoodsCartcount rely on it being set by then.
     */
    private NavigationController navigationController;
    /**
     * Kept so onResume and setMessageUnread can reach these two fragments after the adapter has
     * taken them.
     */
    private MineFragment mineFragment;
    private SpecialFragment specialFragment;

    public static void start(Context mContext) {
        Intent starter = new Intent(mContext, MainActivity.class);
        mContext.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initialize() {
        EventBus.getDefault().register(this);
        StatusBarUtil.setImmersiveTransparentStatusBar(this);
        StatusBarUtil.setStatusBarLightMode(getActivity(), StatusBarUtil.setStatusBarLightMode(getActivity()));
        // Shows the coupon dialog only when SP.getLoginNum() is at most 2: a count of 2 gives 1 <=
        // 1 and shows it, while a count of 3 gives 2 and skips it. Tapping the dialog's coupon
        // image opens the card voucher screen.
        if (SP.getLoginNum() - 1 <= 1) {
            CustomDialog.showdialog(this, R.layout.dialog_redenvelope, 0.9f, 0).findViewById(R.id.iv_coupon)
                    .setOnClickListener(v -> CardVoucherActivity.start(MainActivity.this));
        }
        // Adapter order fixes the tab indexes: 0 special, 1 sort, 2 live, 3 cart, 4 mine. The tab
        // items below are added in the same order, and the listener's cases 3 and 4 and the cart
        // badge index depend on it.
        specialFragment = SpecialFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        FragmentBasePagerAdapter adapter = new FragmentBasePagerAdapter(getSupportFragmentManager(),
                specialFragment,
                SortFragment.newInstance(),
                LiveFragment.newInstance(),
                ShopCartFragment.newInstance(),
                mineFragment);
        mViewPager.setAdapter(adapter);
        // The limit equals the page count (5), so every fragment stays alive while switching tabs
        // instead of being rebuilt.
        mViewPager.setOffscreenPageLimit(adapter.getCount());

        navigationController = mTabLayout.custom()
                .addItem(newItem(R.mipmap.special_unselect, R.mipmap.special_select, getString(R.string.special)))
                .addItem(newItem(R.mipmap.sort_unselect, R.mipmap.sort_select, getString(R.string.sort)))
                .addItem(newRoundItem(R.mipmap.live_unselect, R.mipmap.live_select, getString(R.string.live)))
                .addItem(newItem(R.mipmap.buycart_unselect, R.mipmap.buycart_select, getString(R.string.shopcart)))
                .addItem(newItem(R.mipmap.mine_unselect, R.mipmap.mine_select, getString(R.string.mine)))
                .build();
        navigationController.setupWithViewPager(mViewPager);
        // Tabs 3 and 4 need a user ID. When it is empty, the pager is sent back to the previous
        // index and the login screen opens, so a guest who taps the cart tab stays on the page
        // they were on.
        navigationController.addSimpleTabItemSelectedListener((index, old) -> {
            // Light status bar mode is applied again for every tab except the first.
            if (index != 0) {
                StatusBarUtil.setStatusBarLightMode(getActivity(), StatusBarUtil.setStatusBarLightMode(getActivity()));
            }
            switch (index) {
                case 3:
                    if (TextUtils.isEmpty(SP.getUserID())) {
                        mViewPager.setCurrentItem(old);
                        LoginActivity.start(MainActivity.this);
                    }
                    break;
                case 4:
                    if (TextUtils.isEmpty(SP.getUserID())) {
                        mViewPager.setCurrentItem(old);
                        LoginActivity.start(MainActivity.this);
                    }
                    break;
            }
        });
        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * Window in milliseconds within which a second back press counts as a request to exit.
     */
    private static int BACK_PRESSED_INTERVAL = 5000;
    /**
     * Starts at 0, so the first press always exceeds the interval and only shows the prompt.
     */
    private long currentBackPressedTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down action of the back key is handled. A press more than 5000 ms after the
        // last recorded one stores the time, shows the prompt and consumes the event. A press
        // within 5000 ms, for example 3000 ms later, finishes the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - currentBackPressedTime > BACK_PRESSED_INTERVAL) {
                currentBackPressedTime = System.currentTimeMillis();
                ToastUtil.s("再按一次，退出应用！");
                return true;
            }
            finish();
            return false;
        }

        // the menu key is swallowed
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Builds a standard tab with grey text, main-color checked text and a main-color badge with
     * white numbers, so it can carry counts such as the cart badge.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        SpecialTab mainTab = new SpecialTab(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(getResources().getColor(R.color.text_666666));
        mainTab.setTextCheckedColor(getResources().getColor(R.color.main_color));
        mainTab.setMessageBackgroundColor(getResources().getColor(R.color.main_color));
        mainTab.setMessageNumberColor(getResources().getColor(R.color.white));
        return mainTab;
    }

    /**
     * Builds the round-style tab used for the live page; it sets only text colors and no badge
     * colors.
     */
    private BaseTabItem newRoundItem(int drawable, int checkedDrawable, String text) {
        SpecialTabRound mainTab = new SpecialTabRound(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        mainTab.setTextDefaultColor(getResources().getColor(R.color.text_666666));
        mainTab.setTextCheckedColor(getResources().getColor(R.color.main_color));
        return mainTab;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Selects both the tab bar and the pager, so the two stay in step when the tab is changed from
     * code.
     */
    public void setCurrentItem(int position) {
        navigationController.setSelect(position);
        mViewPager.setCurrentItem(position);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reads the tab to show from the "position" extra, defaulting to 0 (the first tab) when it
        // is missing. The switch has only a default branch, so super.onNewIntent runs for every
        // position.
        int position = intent.getIntExtra("position", 0);
        setCurrentItem(position);
        switch (position) {
            default:
                super.onNewIntent(intent);
                return;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the unread count on the mine tab each time the screen returns; the null check
        // skips this if the fragments do not exist yet.
        if (mineFragment != null) {
            mineFragment.updateMsgUnRead();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialize, so this activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives EventBus posts tagged refresh_goodscart_count and shows the count on badge index 3,
     * the cart tab. For example, "4" shows 4; a string that is not an integer makes
     * Integer.valueOf throw NumberFormatException.
     */
    @Subscriber(tag = "refresh_goodscart_count")
    public void refreshGoodsCartcount(String count) {
        navigationController.setMessageNumber(3, Integer.valueOf(count));
    }

    /**
     * Forwards an unread count to the special fragment; does nothing if that fragment has not been
     * created yet.
     */
    public void setMessageUnread(int unread_num) {
        if (specialFragment != null) {
            specialFragment.setMessageUnread(unread_num);
        }
    }
}
