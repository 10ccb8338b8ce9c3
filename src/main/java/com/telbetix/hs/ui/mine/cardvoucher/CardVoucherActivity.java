/*
 * Shows the user's coupons in two swipeable tabs, available and expired. Each tab is a
 * CardVoucherFragment, created through FragmentBasePagerAdapter from the fragment class and the
 * tab titles. The TabLayout is linked to the ViewPager, so tapping a tab and swiping stay in sync.
 */
package com.telbetix.hs.ui.mine.cardvoucher;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.dorrivex.baselibrary.base.FragmentBasePagerAdapter;

/**
 * 优惠券
 */
public class CardVoucherActivity extends ToolbarActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    public static void start(Context context) {
        Intent starter = new Intent(context, CardVoucherActivity.class);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("优惠券");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cardvoucher;
    }

    @Override
    protected void initialize() {
        String[] titles = new String[]{"可使用", "已过期",};
        FragmentBasePagerAdapter tabAdapter = new FragmentBasePagerAdapter(getSupportFragmentManager(), CardVoucherFragment.class, titles);
        // Setting the offscreen limit to the adapter's page count keeps every page's fragment
        // attached, instead of letting ViewPager tear down pages the user has swiped away from.
        vp.setOffscreenPageLimit(tabAdapter.getCount());
        vp.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(vp);
    }
}
