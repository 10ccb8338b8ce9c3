/*
 * Shows the user's orders as six swipeable tabs, each backed by an OrderListFragment that
 * FragmentBasePagerAdapter creates from the shared class and the title list. The tab strip is
 * bound to the pager, which opens on the index passed to start. A search icon in the toolbar opens
 * OrderSearchActivity.
 */
package com.telbetix.hs.ui.mine.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.dorrivex.baselibrary.base.FragmentBasePagerAdapter;

public class OrderActivity extends ToolbarActivity
        {

    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private int position;

    public static void start(Context context,int position) {
        Intent starter = new Intent(context, OrderActivity.class);
        starter.putExtra("position",position);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("我的订单")
                .addRightImage(R.mipmap.search, v -> {
                    OrderSearchActivity.start(this);
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }


    @Override
    protected void initialize() {
        // If the extra is missing, the pager opens on index 0, the first tab.
        position = getIntent().getIntExtra("position", 0);

        String[] titles = {"全部", "待付款", "待发货", "待收货", "已完成", "已取消"};
        FragmentBasePagerAdapter pagerAdapter = new FragmentBasePagerAdapter(
                getSupportFragmentManager(),
                OrderListFragment.class,
                titles);
        // The offscreen limit equals the page count, so every tab's fragment stays alive once it
        // has been created.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mViewPager.setAdapter(pagerAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        // The pager is moved only after its adapter and the tab strip are attached, so the strip
        // can show the chosen page.
        mViewPager.setCurrentItem(position);
    }


}
