/*
 * Screen with a toolbar title, a sliding tab strip and a pager whose two tabs both page through
 * AnalogueListFragment instances. initialize builds the pager adapter from the tab titles,
 * attaches it, and then ties the tab strip to the pager.
 */
package com.telbetix.hs.ui.mine.footprint;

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

public class AnalogueActivity extends ToolbarActivity {
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Launches this screen from any context with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AnalogueActivity.class);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.analogue);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analogue;
    }

    @Override
    protected void initialize() {
        String[] titles = new String[]{"综合排序", "热销优选"};
        FragmentBasePagerAdapter pagerAdapter = new FragmentBasePagerAdapter(getSupportFragmentManager(), AnalogueListFragment.class, titles);
        // The limit equals the page count, which is 2 here, so neither tab's page is destroyed
        // when the user swipes away from it.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mViewPager.setAdapter(pagerAdapter);
        // Runs after the adapter is attached, because the tab strip builds its tabs from the
        // pager's adapter.
        mSlidingTabLayout.setViewPager(mViewPager);
    }
}
