/*
 * Live section screen that pairs a TabLayout with a ViewPager of two child pages, today's live and
 * past replays. All setup happens in initEventAndData; lazyLoad is left empty.
 */
package com.telbetix.hs.ui.live;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.telbetix.hs.R;
import com.telbetix.hs.ui.live.past.LivePastFragment;
import com.telbetix.hs.ui.live.today.LiveTodayFragment;
import com.dorrivex.baselibrary.base.BaseFragment;
import com.dorrivex.baselibrary.base.BaseLazyFragment;
import com.dorrivex.baselibrary.base.FragmentBasePagerAdapter;

/**
 * 直播
 */
public class LiveFragment extends BaseLazyFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    public static LiveFragment newInstance() {
        Bundle args = new Bundle();
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initEventAndData() {
        String[] titles = new String[]{"今日直播", "往期回放"};
        // Page order must match the titles array, index 0 today and index 1 past.
        BaseFragment[] mFragments = new BaseFragment[2];
        mFragments[0] = LiveTodayFragment.newInstance();
        mFragments[1] = LivePastFragment.newInstance();
        // The child fragment manager ties both pages to this fragment's lifecycle.
        FragmentBasePagerAdapter adapter = new FragmentBasePagerAdapter(getChildFragmentManager(), mFragments);
        adapter.setTitle(titles);
        // With the limit equal to the page count (2), both pages stay alive while the user swipes
        // between tabs.
        vp.setOffscreenPageLimit(adapter.getCount());
        vp.setAdapter(adapter);
        // Tabs take their labels from the adapter titles, so this runs after setAdapter.
        tabLayout.setupWithViewPager(vp);

    }
}
