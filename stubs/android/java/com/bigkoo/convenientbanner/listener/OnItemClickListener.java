// Stand-in for ConvenientBanner (not served here): a tap on the page at this data position.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
