/*
 * Builds its page array once, either from the fragments passed in or by creating one fragment per
 * title, and serves pages and titles from arrays by index.
 */
package com.dorrivex.baselibrary.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages over fixed fragments: the given ones, or one fragment of a class per title, each with the
 * int argument "position" and setPosition(i).
 */
public class FragmentBasePagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] mFragments;
    private String[] mTitles;

    public FragmentBasePagerAdapter(FragmentManager fm, Fragment... fragments) {
        super(fm);
        mFragments = fragments;
    }

    public FragmentBasePagerAdapter(FragmentManager fm, Class<? extends Fragment> cls, String[] titles) {
        super(fm);
        mTitles = titles;
        // There is one page per title. For three titles, three instances of cls are built with the
        // arguments position 0, 1 and 2. cls needs an accessible no-argument constructor, or this
        // constructor throws IllegalStateException.
        mFragments = new Fragment[titles.length];
        for (int i = 0; i < titles.length; i++) {
            try {
                mFragments[i] = cls.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + cls.getName(), e);
            }
            Bundle args = new Bundle();
            args.putInt("position", i);
            mFragments[i].setArguments(args);
            if (mFragments[i] instanceof BaseFragment) {
                ((BaseFragment) mFragments[i]).setPosition(i);
            }
        }
    }

    public void setTitle(String[] titles) {
        // Only changes what getPageTitle returns; the page count stays the length of the fragment
        // array.
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
