/*
 * Presenter for the express company screen: expressCompanyList fetches companies from the order
 * service through NetworkTransformer and delivers them to mView.expressCompanyList, or errors to
 * showError.
 */
package com.telbetix.hs.ui.mine.order.presenter;

import android.annotation.SuppressLint;

import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.mine.order.contract.SelectExpressCompanyContract;
import com.dorrivex.baselibrary.base.BasePresenter;

public class SelectExpressCompanyInputPresenter extends BasePresenter<SelectExpressCompanyContract.Display> implements SelectExpressCompanyContract.Presenter {

    @Override
    @SuppressLint("CheckResult")
    public void expressCompanyList() {
        RetrofitClient.getOrderService().expressCompanyList()
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::expressCompanyList, mView::showError);
    }
}
