/*
 * Lists one page of coupons. lazyLoad calls getData, which asks CardVoucherPresenter for coupons
 * of this fragment's type and passes the result to setAdapterData. The RecyclerView adapter
 * created in initEventAndData then renders each coupon's amount, spending threshold, name and
 * validity period. The adapter must exist before any response arrives, because the success
 * callback passes rvAdapter straight through.
 */
package com.telbetix.hs.ui.mine.cardvoucher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshFragment;
import com.telbetix.hs.bean.CouponListBean;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.utils.DateTransformUtil;
import com.telbetix.hs.utils.NumberUtil;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

import java.util.List;

public class CardVoucherFragment extends RefreshFragment<CardVoucherPresenter> {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BaseRVAdapter<CouponListBean> rvAdapter;

    public static CardVoucherFragment newInstance() {
        Bundle args = new Bundle();
        CardVoucherFragment fragment = new CardVoucherFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initEventAndData() {
        rvAdapter = new BaseRVAdapter<CouponListBean>(R.layout.item_cardvoucher) {
            @Override
            public void onBindVH(BaseRVHolder holder, CouponListBean data, int position) {
                holder.setText(R.id.tv_coupon_money, NumberUtil.getMoneyType(data.getCoupon_money()));
                holder.setText(R.id.tv_limit_money, "满" + data.getCond_price() + "元可用");
                holder.setText(R.id.tv_coupon_name, data.getCoupon_name());
                // A start and end time of 0 together mean the coupon has no time limit, so the
                // label reads as unlimited. If only one side is 0, that side prints "--": for
                // example, a start of 0 with a set end gives "-- - " followed by the formatted end
                // time.
                if (data.getStart_time() == 0 && data.getEnd_time() == 0) {
                    holder.setText(R.id.tv_coupon_time, "不限时间");
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(data.getStart_time() == 0 ? "--" : DateTransformUtil.getFormatStr(data.getStart_time(), DateTransformUtil.FORMAT_YMDHMS_CN_EN_NO_SECOND3));
                    sb.append(" - ");
                    sb.append(data.getEnd_time() == 0 ? "--" : DateTransformUtil.getFormatStr(data.getEnd_time(), DateTransformUtil.FORMAT_YMDHMS_CN_EN_NO_SECOND3));
                    holder.setText(R.id.tv_coupon_time, sb.toString());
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
        return R.layout.fragment_cardvoucher;
    }

    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        // The coupon type sent is getPosition() plus one, so position 0 requests type "1" and
        // position 1 requests type "2". The page number and page size are sent as strings.
        getPresenter().couponList(String.valueOf(getPosition() + 1), String.valueOf(mPage), String.valueOf(mPageSize), showProgressBar).subscribe(new RxCallback<List<CouponListBean>>() {
            @Override
            public void onSuccess(@Nullable List<CouponListBean> data) {
                setAdapterData(rvAdapter, data);
            }
        });
    }
}
