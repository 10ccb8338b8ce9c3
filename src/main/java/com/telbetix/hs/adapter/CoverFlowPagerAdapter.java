/*
 * Builds one ImageView per page on demand and removes it when the pager drops that page. The page
 * view itself is the key object, so isViewFromObject is an identity test. The list is kept by
 * reference and its size is the page count.
 */
package com.telbetix.hs.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telbetix.hs.utils.ImageUtil;

import java.util.List;

/**
 * Cover-flow pager of ad images (the category tab's banner), one rounded image per page.
 */
public class CoverFlowPagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<String> mBannerpiclist;

    public CoverFlowPagerAdapter(Context context, List<String> bannerpiclist) {
        mContext = context;
        mBannerpiclist = bannerpiclist;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Rounded corners come from ImageUtil; the center-crop scale type set just before fills
        // the page.
        ImageUtil.loadRoundedRectangle(image, mBannerpiclist.get(position));
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Returning the view itself makes it the key that destroyItem and isViewFromObject later
        // receive.
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mBannerpiclist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
