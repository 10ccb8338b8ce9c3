/*
 * Shows one special-topic category as a vertical list, with one row per special entry (cover image
 * plus a horizontal goods list) and a closing row that opens merchant sign-up. The category id
 * goes from newInstance through the fragment arguments to getData, which fetches the entries,
 * rebuilds list and hands it to the adapter. After a non-empty load, a five-second timer compares
 * each entry's end time with server time and reloads once one has passed. Each successful load
 * restarts that timer, and onDestroyView stops it.
 */
package com.telbetix.hs.ui.special;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshFragment;
import com.telbetix.hs.bean.CommonMutiItemEntity;
import com.telbetix.hs.bean.SpecialListBean;
import com.telbetix.hs.holder.SpecialVpViewHolder;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.special.merchantssettled.MerchantsSettledActivity;
import com.telbetix.hs.ui.special.specialevent.SpecialEventActivity;
import com.telbetix.hs.utils.DateTransformUtil;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.TimeManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SpecialVPFragment extends RefreshFragment<SpecialPresenter> {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Create the fragment here rather than with the constructor, because getData reads
     * special_category_id from the arguments.
     */
    public static SpecialVPFragment newInstance(int special_category_id) {
        Bundle args = new Bundle();
        SpecialVPFragment fragment = new SpecialVPFragment();
        args.putInt("special_category_id", special_category_id);
        fragment.setArguments(args);
        return fragment;
    }

    private BaseMultiItemQuickAdapter<CommonMutiItemEntity, SpecialVpViewHolder> rvAdapter;
    /**
     * The same list is reused for every load: onSuccess clears and refills it, then passes it to
     * setNewData.
     */
    private ArrayList<CommonMutiItemEntity> list = new ArrayList<>();

    @Override
    protected void initEventAndData() {

        rvAdapter = new BaseMultiItemQuickAdapter<CommonMutiItemEntity, SpecialVpViewHolder>(null) {
            // These ids match the values getData assigns with setMutiType: 1 for each entry and 2
            // for the closing row.
            private final int top = 0;
            private final int vp = 1;
            private final int bottom = 2;
            private CountDownTimer countDownTimer;

            {
                addItemType(top, R.layout.item_special_top);
                addItemType(vp, R.layout.item_special_vp);
                addItemType(bottom, R.layout.item_special_bottom);
            }

            @Override
            public SpecialVpViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                // The inner goods list gets its adapter once, when the holder is created. convert
                // only swaps that adapter's data, so a recycled holder keeps the same inner
                // adapter.
                SpecialVpViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
                switch (viewType) {
                    case vp:
                        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
                        mRecyclerView.setAdapter(holder.adapter);
                        break;
                }
                return holder;
            }

            @Override
            protected void convert(SpecialVpViewHolder helper, CommonMutiItemEntity item) {
                switch (helper.getItemViewType()) {
                    case top:
                        // The countdown length is endTime minus the current server time. For
                        // example, 90,000 ms left updates tv_time about once a second for 90
                        // ticks.
                        long startTime = TimeManager.getInstance().getServiceTime();
                        long endTime = DateTransformUtil.str2Date(DateTransformUtil.getPreDay(Calendar.getInstance()), DateTransformUtil.FORMAT_YMD).getTime();

                        countDownTimer = new CountDownTimer(endTime - startTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                helper.setText(R.id.tv_time, "距截单 " + DateTransformUtil.formatMs(millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {
                                // notifyItemChanged rebinds this row, and rebinding runs the top
                                // case again, which creates and starts a new timer.
                                countDownTimer.cancel();
                                notifyItemChanged(helper.getLayoutPosition());
                            }
                        }.start();
                        break;
                    case vp:
                        SpecialListBean bean = (SpecialListBean) item;
                        ImageUtil.load(helper.getView(R.id.iv_bg), bean.getCover_image());
                        // bean is captured at each bind, so the listener opens the entry currently
                        // shown in this row.
                        helper.getView(R.id.ll_bg).setOnClickListener(v -> {
                            SpecialEventActivity.start(mContext, String.valueOf(bean.getSpecial_id()), bean.getTitle(), bean.getCover_image());
                        });
                        helper.adapter.setNewData(bean.getGoods());
                        // A tap on the goods list opens the event as well
                        helper.getView(R.id.mRecyclerView).setOnTouchListener((v, event) -> {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                helper.getView(R.id.ll_bg).performClick();
                            }
                            // Returning false leaves the touch to the inner list so it can still
                            // scroll, and the release also fires the outer click.
                            return false;
                        });
                        break;
                    case bottom:
                        helper.itemView.setOnClickListener(v -> {
                            MerchantsSettledActivity.start(mContext);
                        });
                        break;
                }
            }
        };
        mRecyclerView.setAdapter(rvAdapter);
    }

    @Override
    protected void lazyLoad() {
        getData(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_special_vp;
    }

    /**
     * Holds the end-time polling timer. timeTask treats null or disposed as no timer running.
     */
    private Disposable disposable;

    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        // mPage and mPageSize pass through unchanged, and NetworkTransformer is bound to this
        // fragment.
        RetrofitClient.getSpecialService()
                .specialList(getArguments().getInt("special_category_id"), mPage, mPageSize)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<SpecialListBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<SpecialListBean> data) {
                        // list is cleared before the response is checked. An empty or null
                        // response leaves it empty, and the adapter then shows no rows.
                        list.clear();
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                // For example, three entries fill indices 0 to 2 with type 1, and
                                // the closing row lands at index 3.
                                list.add(data.get(i).setMutiType(1));
                            }
                            list.add(new CommonMutiItemEntity().setMutiType(2));
                            // Disposing first lets timeTask's check pass, so every non-empty load
                            // starts a fresh timer whose first check comes five seconds later.
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                                disposable = null;
                            }
                            timeTask();
                        }
                        // An empty response skips the block above. Any running timer keeps
                        // ticking, but it then finds no type-1 rows.
                        rvAdapter.setNewData(list);
                    }
                });
    }


    public void timeTask() {
        if (disposable == null || disposable.isDisposed()) {
            // The first tick comes after 5 s and then every 5 s after that. Ticks arrive on the
            // main thread, so reading adapter data and calling getData here stays on one thread.
            disposable = Observable.interval(5, 5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())//在io线程启动一个定时器
                    .observeOn(AndroidSchedulers.mainThread())//在主线程处理定时事件
                    .subscribe(tick -> {
                        for (int j = 0; j < rvAdapter.getData().size(); j++) {
                            // Only type-1 rows are SpecialListBean, so the type check guards the
                            // cast. end_time is in seconds: an end_time of 100 becomes 100,000 ms,
                            // and the check passes once server time reaches that value.
                            if (rvAdapter.getData().get(j).getItemType() == 1 && TimeManager.getInstance().getServiceTime() >= DateTransformUtil.second2millisecond(((SpecialListBean) rvAdapter.getData().get(j)).getEnd_time())) {
                                getData(true);
                            }
                        }
                    });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Polling stops with the view, because each tick reads rvAdapter and may reload into it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

}
