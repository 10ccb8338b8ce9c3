/*
 * Sends a merchant application through the special service; on success it shows the server's
 * message as a toast and finishes the activity behind the view.
 */
package com.telbetix.hs.ui.special.merchantssettled;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.network.RxCallback;
import com.dorrivex.baselibrary.base.BasePresenter;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.utils.ToastUtil;

/**
 * Sends the merchant application; on success the user sees the server's answer and the form closes.
 */
public class MerchantsSettledPresenter extends BasePresenter<IBaseDisplay> {

    /**
     * All six values go into the request as given; area goes as a number, the others as text.
     */
    public void merchantapply(String merchant_name, int area, String tel, String contact, String qq, String introduction) {
        RetrofitClient.getSpecialService()
                .merchantapply(merchant_name, area, tel, contact, qq, introduction)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String data) {
                        // Closing the form casts the view's context to Activity, so the view must
                        // belong to an Activity.
                        ToastUtil.s(data);
                        ((Activity) mView.getContext()).finish();
                    }
                });
    }
}
