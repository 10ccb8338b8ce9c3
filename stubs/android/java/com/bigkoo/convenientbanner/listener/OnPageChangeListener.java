// Stand-in for ConvenientBanner (not served here): scrolling of the banner's list and the page shown.
package com.bigkoo.convenientbanner.listener;

import android.support.v7.widget.RecyclerView;

public interface OnPageChangeListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    /** The data position now shown. */
    void onPageSelected(int index);
}
