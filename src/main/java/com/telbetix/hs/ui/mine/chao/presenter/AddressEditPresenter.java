/*
 * Sends address requests through RetrofitClient services and passes each through a
 * NetworkTransformer bound to the current view. Each result goes to the matching display callback,
 * and each error goes to showError. mView must be attached before any call, because the method
 * references read it when the chain is built.
 */
package com.telbetix.hs.ui.mine.chao.presenter;

import android.annotation.SuppressLint;

import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.mine.chao.contract.AddressEditContract;
import com.dorrivex.baselibrary.base.BasePresenter;

public class AddressEditPresenter extends BasePresenter<AddressEditContract.Display>
        implements AddressEditContract.Presenter {

    /**
     * The subscription returned by subscribe is not kept, hence the suppressed CheckResult lint.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getLocation() {
        RetrofitClient.getToolService().allRegion()
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::getLocationSuccess,mView::showError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void newAddress(String province, String city, String district, String address, String postcode, String uname, String mobile, boolean isDefault) {
        // The service takes the default flag as text: true is sent as "1" and false as "0".
        String is_default = "";
        if (isDefault) {
            is_default = "1";
        } else {
            is_default = "0";
        }
        RetrofitClient.getUserService().addressAdd(province, city, district, address, postcode, uname,mobile, is_default)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::newAddressSuccess, mView::showError);
    }

    @SuppressLint("CheckResult")
    @Override
    public void editAddress(String id, String province, String city, String district, String address, String postcode,String uname, String mobile, boolean is_default) {
        // Same boolean-to-"1"/"0" conversion as newAddress, passed as the last argument of
        // addressEdit.
        String edit_default = "";
        if (is_default) {
            edit_default = "1";
        } else {
            edit_default = "0";
        }
        RetrofitClient.getUserService().addressEdit(id, province, city, district, address, postcode, uname, mobile,edit_default)
                .compose(new NetworkTransformer<>(mView))
                .subscribe(mView::editAddressSuccess, mView::showError);
    }
}
