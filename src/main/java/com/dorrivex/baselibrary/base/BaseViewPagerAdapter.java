/*
 * Serves pages straight from the caller's lists, so getCount and getItem reflect their current
 * contents.
 */
package com.dorrivex.baselibrary.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages over the caller's fragment and title lists; after the caller changes the lists,
 * notifyDataSetChanged rebuilds every page.
 */
public class BaseViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<? extends Fragment> mFragments;
    private final List<String> mTitles;

    public BaseViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list may be null or shorter than the fragment list; such pages get a null
        // title.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged drop and re-request all pages
        // instead of keeping the old ones.
        return POSITION_NONE;
    }
}
