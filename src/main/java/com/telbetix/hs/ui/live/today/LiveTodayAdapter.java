/*
 * Binds live-stream list rows: each row shows the merchant logo, cover, name, a caption that
 * depends on status, and at most three goods in a nested adapter. onCreateViewHolder sets up each
 * row's BubbleView once per holder and ties a repeating bubble timer to the view being attached or
 * detached. convert refills the row's data on every bind and makes the heart icon fire one extra
 * bubble burst. The drawable list given to the constructor is shared by the BubbleView of every
 * row.
 */
package com.telbetix.hs.ui.live.today;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.LiveListBean;
import com.telbetix.hs.holder.LiveTodayHolder;
import com.telbetix.hs.utils.DateUtil;
import com.telbetix.hs.utils.ImageUtil;
import com.yasic.bubbleview.BubbleView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveTodayAdapter extends BaseQuickAdapter<LiveListBean, LiveTodayHolder> {

    /**
     * Handed to each holder's BubbleView once, in onCreateViewHolder, not again on each bind.
     */
    private List<Drawable> drawableList;

    public LiveTodayAdapter(int layoutResId, List<Drawable> drawableList) {
        super(layoutResId);
        this.drawableList = drawableList;
    }

    @Override
    public LiveTodayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Setup here runs once per created holder, so the BubbleView settings and the attach
        // listener are not added again when a row is recycled and rebound.
        LiveTodayHolder holder = super.onCreateViewHolder(parent, viewType);
        BubbleView bubbleView = holder.getView(R.id.bubbleview);
        bubbleView.setDrawableList(drawableList);
        bubbleView.setOriginsOffset(0);
        bubbleView.setBottomPadding(65);
        bubbleView.setScaleAnimation(0.5f, 1.0f);
        // The period is layout position + 1 seconds, so row 0 bubbles every second and row 2 every
        // three seconds; one timer per row while it is on screen, delivered on the main thread.
        bubbleView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // Holds the timer for the current attach; it is replaced on each attach, so one field
            // per holder is enough.
            private Disposable bubbles;

            @Override
            public void onViewAttachedToWindow(View v) {
                // Position is read at attach time, so a recycled holder takes the period for its
                // new position, e.g. position 4 gives 5 seconds; the first tick comes after one
                // full period.
                bubbles = Observable.interval(holder.getLayoutPosition() + 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(t -> bubbleView.startAnimation(bubbleView.getWidth(), bubbleView.getHeight()));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops the timer while the row is off screen; the next attach starts a new one.
                bubbles.dispose();
            }
        });
        return holder;
    }

    @Override
    protected void convert(LiveTodayHolder holder, LiveListBean data) {
        ImageUtil.load(holder.getView(R.id.civ_head), data.getLogo());
        ImageUtil.loadRoundedRectangle(holder.getView(R.id.iv_bg), data.getLive_cover());
        holder.setText(R.id.tv_shop_name, data.getMerchant_name());
        // Status 1 shows the watch count and status 2 the scheduled start time; any other status
        // empties the text, so a recycled row keeps no stale value.
        if (data.getStatus() == 1) {
            holder.setText(R.id.tv_watch_number, data.getWatch_num() + " 人观看");
        } else if (data.getStatus() == 2) {
            holder.setText(R.id.tv_watch_number, DateUtil.getDataStr(data.getShow_time(), "yyyy-MM-dd HH:mm:ss") + " 开播");
        } else {
            holder.setText(R.id.tv_watch_number, "");
        }
        holder.setText(R.id.tv_live_name, data.getLive_name());
        holder.setText(R.id.tv_live_status, data.getStatus() == 1 ? "直播中" : "未开播");

        // Passes a null list or one of three or fewer items as it is; a list of five shows items 0
        // to 2 through subList, a view over the bean's list.
        holder.rvAdapter.setNewData(data.getGoods() != null && data.getGoods().size() > 3 ? data.getGoods().subList(0, 3) : data.getGoods());


        BubbleView bubbleView = holder.getView(R.id.bubbleview);
        // Reassigned on every bind, so the listener always targets this row's BubbleView and sizes
        // the burst to its current width and height.
        holder.getView(R.id.iv_heart).setOnClickListener(v -> {
            bubbleView.startAnimation(bubbleView.getWidth(), bubbleView.getHeight());
        });
    }
}
