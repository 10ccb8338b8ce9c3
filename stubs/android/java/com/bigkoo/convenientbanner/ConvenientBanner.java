// Stand-in for ConvenientBanner (not served here): pages through holders in a horizontal
// RecyclerView snapping one page at a time, with indicator dots, optional endless looping and
// automatic turning.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign { CENTER_HORIZONTAL }

    /** Pages in the looping list per data item; the list starts in its middle. */
    private static final int LOOP_COPIES = 1000;
    private static final long TURNING_MS = 5000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final LinearLayout indicator;
    private CBViewHolderCreator creator;
    private List<T> datas = new ArrayList<>();
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean turning;
    private int currentPage;
    private OnItemClickListener onItemClickListener;
    private OnPageChangeListener onPageChangeListener;

    private final Runnable turner = new Runnable() {
        @Override
        public void run() {
            if (turning && datas.size() > 1) {
                int next = layoutPosition() + 1;
                if (next < adapter.getItemCount()) {
                    select(next);
                    recyclerView.smoothScrollToPosition(next);
                }
                postDelayed(this, TURNING_MS);
            }
        }
    };

    private final RecyclerView.Adapter<Holder<T>> adapter = new RecyclerView.Adapter<Holder<T>>() {
        @Override
        @SuppressWarnings("unchecked")
        public Holder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            return creator.createHolder(view);
        }

        @Override
        public void onBindViewHolder(Holder<T> holder, int position) {
            int index = position % datas.size();
            holder.updateUI(datas.get(index));
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index);
                }
            });
        }

        @Override
        public int getItemCount() {
            return looping() ? datas.size() * LOOP_COPIES : datas.size();
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    select(layoutPosition());
                }
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrollStateChanged(rv, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrolled(rv, dx, dy);
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(indicator, lp);
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private boolean looping() {
        return canLoop && datas.size() > 1;
    }

    private int layoutPosition() {
        View child = recyclerView.getChildCount() == 0 ? null : layoutManager.findViewByPosition(layoutManager.findFirstCompletelyVisibleItemPosition());
        return child != null ? recyclerView.getChildAdapterPosition(child) : currentPage + firstPosition();
    }

    private int firstPosition() {
        return looping() ? datas.size() * (LOOP_COPIES / 2) : 0;
    }

    /** Makes the page at this adapter position current: dots and listener. */
    private void select(int adapterPosition) {
        if (datas.isEmpty() || adapterPosition < 0) {
            return;
        }
        int page = adapterPosition % datas.size();
        if (page != currentPage) {
            currentPage = page;
            updateIndicator();
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(page);
            }
        }
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.creator = holderCreator;
        this.datas = datas;
        recyclerView.setAdapter(adapter);
        notifyDataSetChanged();
        return this;
    }

    /** Shows the data again from its first page (the list may have changed in place). */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        currentPage = 0;
        layoutManager.scrollToPosition(firstPosition());
        buildIndicator();
    }

    /** Dot drawables: {unselected, selected}. */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        indicatorIds = pageIndicatorId;
        buildIndicator();
        return this;
    }

    /**
     * The align argument is ignored in this stub and the dots are always centred horizontally; the
     * library's PageIndicatorAlign also has ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT, and its
     * setPageIndicatorAlign places the dots by the value given.
     */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) indicator.getLayoutParams()).addRule(CENTER_HORIZONTAL);
        return this;
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        if (indicatorIds == null || datas.size() < 2) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(3), 0, dp(3), 0);
            indicator.addView(dot);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorIds[i == currentPage ? 1 : 0]);
        }
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        notifyDataSetChanged();
        return this;
    }

    /** The data position shown. */
    public int getCurrentItem() {
        return currentPage;
    }

    /** Turns to the next page every few seconds until stopTurning. */
    public ConvenientBanner startTurning() {
        stopTurning();
        turning = true;
        postDelayed(turner, TURNING_MS);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turner);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(turner);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            startTurning();
        }
    }
}
