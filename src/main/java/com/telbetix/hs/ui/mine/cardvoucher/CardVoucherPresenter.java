/*
 * Builds the coupon-list request from the user service and applies NetworkTransformer with the
 * presenter's view and the progress flag. It returns the Observable without subscribing, so the
 * caller's subscribe starts the request and receives the list.
 */
package com.telbetix.hs.ui.mine.cardvoucher;

import com.telbetix.hs.bean.CouponListBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.dorrivex.baselibrary.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

public class CardVoucherPresenter extends BasePresenter {

    public Observable<List<CouponListBean>> couponList(String type, String page, String pagesize, boolean showProgressBar) {
        return RetrofitClient.getUserService()
                .couponList(type, page, pagesize)
                .compose(new NetworkTransformer<List<CouponListBean>>(mView, showProgressBar));
    }
}
