/*
 * Pages ad images in a cover-flow pager, each page a rounded, shadowed image with a bubble
 * animation view. Each page runs its own repeating timer, which fires the animation while the page
 * is attached to the window. A tap on any page calls the single click listener, if one is set.
 * setmBannerpiclist swaps the ad list and refreshes the pager.
 */
package com.telbetix.hs.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telbetix.hs.R;
import com.telbetix.hs.bean.AdListBean;
import com.telbetix.hs.utils.ImageUtil;
import com.yasic.bubbleview.BubbleView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SpecialCoverFlowPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Page count and images come from this list, so it must be non-null whenever the pager asks
     * for its count.
     */
    private List<AdListBean> mBannerpiclist;
    /**
     * The same drawables are handed to every page's bubble view.
     */
    private List<Drawable> drawableList;

    public void setmBannerpiclist(List<AdListBean> bannerpiclist) {
        mBannerpiclist = bannerpiclist;
        notifyDataSetChanged();
    }

    public SpecialCoverFlowPagerAdapter(Context context, List<AdListBean> bannerpiclist, List<Drawable> drawableList) {
        mContext = context;
        mBannerpiclist = bannerpiclist;
        this.drawableList = drawableList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //根据布局文件item_cover_special.xml生成view
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cover_special, null);
        ImageView image_cover = view.findViewById(R.id.image_cover);
        ImageUtil.loadRoundedRectangleShadow(image_cover, ImageUtil.checkUrl(mBannerpiclist.get(position).getImage()));
        view.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.click();
        });
        BubbleView bubbleView = view.findViewById(R.id.bubbleview);
        bubbleView.setDrawableList(drawableList);
        bubbleView.setOriginsOffset(0);
        // Starts the bubble animation repeatedly with a period of position + 1 seconds, e.g. page
        // 2 every 3 seconds, staggering pages; on the main thread, and only while the page is
        // attached, so a removed page's timer stops.
        bubbleView.setBottomPadding(65);
        bubbleView.setScaleAnimation(0.5f, 1.0f);
        bubbleView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // Per-page subscription, replaced on each attach and disposed on detach.
            private Disposable bubbles;

            @Override
            public void onViewAttachedToWindow(View v) {
                // The interval's first tick comes one full period after attach, not at attach.
                bubbles = Observable.interval(position + 1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                    bubbleView.startAnimation(bubbleView.getWidth(), bubbleView.getHeight());
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Disposing stops the ticks, so no animation starts on a detached view.
                bubbles.dispose();
            }
        });
        // Added once the listener is set, so a page added to a shown pager starts its timer too.
        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //超出的view将被自动销毁
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // One page per ad, with no looping.
        return mBannerpiclist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * One listener shared by every page; while it is null, taps do nothing.
     */
    private OnClickListener onClickListener;


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        public void click();
    }
}
