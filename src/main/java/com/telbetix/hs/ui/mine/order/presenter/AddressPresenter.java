/*
 * Loads a page of the user's addresses and the full region list for an address screen, then hands
 * each result to the view. Regions are read first from a disk cache under the key location. When
 * the cache is empty or cannot be read, they are fetched from the tool service and, if the cache
 * helper was created, written back as JSON. The view is cast to Context to open the cache, so it
 * must be one.
 */
package com.telbetix.hs.ui.mine.order.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telbetix.hs.bean.RegionBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.ui.mine.order.contract.AddressContract;
import com.telbetix.hs.utils.disk.DiskLruCacheHelper;
import com.dorrivex.baselibrary.base.BasePresenter;
import com.dorrivex.baselibrary.utils.L;

import java.io.IOException;
import java.util.List;

public class AddressPresenter extends BasePresenter<AddressContract.Display> implements AddressContract.Presenter {
    /**
     * Set again on each getLocation call, and loadLocation reads it to decide whether to cache the
     * fetched regions.
     */
    DiskLruCacheHelper diskLruCacheHelper;

    @SuppressLint("CheckResult")
    @Override
    public void addresslist(int page, int pageSize, boolean showProgressBar) {
        RetrofitClient.getUserService()
                .addresslist(page, pageSize)
                .compose(new NetworkTransformer<>(mView, showProgressBar))
                .subscribe(mView::addresslist, mView::showError);
    }

    @Override
    public void getLocation() {
        try {
            diskLruCacheHelper = new DiskLruCacheHelper((Context) mView, "location");
            String string = diskLruCacheHelper.getAsString("location");
            if (!TextUtils.isEmpty(string)) {
                L.d("地址列表，有缓存");
                Gson gson = new Gson();
                // The TypeToken subclass keeps the generic List<RegionBean> type, so Gson builds
                // RegionBean elements rather than plain maps.
                List<RegionBean> bean = gson.fromJson(string, new TypeToken<List<RegionBean>>() {
                }.getType());
                mView.getLocationSuccess(bean);
            } else{
                loadLocation();
            }

        } catch (IOException e) {
            // An IOException from opening or reading the cache falls back to the network.
            loadLocation();
        }

    }

    /**
     * Calls that reach here from the catch block may find the helper field null; the regions are
     * then shown but not cached.
     */
    private void loadLocation() {
        RetrofitClient.getToolService()
                .allRegion()
                .compose(new NetworkTransformer<>(mView))
                .subscribe(list -> {
                    mView.getLocationSuccess(list);
                    if (diskLruCacheHelper != null) {
                        diskLruCacheHelper.put("location", new Gson().toJson(list));
                    }
                }, mView::showError);
    }
}
