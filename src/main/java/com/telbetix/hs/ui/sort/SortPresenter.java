/*
 * Supplies the category list as an Observable from the special service, passed through
 * NetworkTransformer with the presenter's view. SortFragment zips it with the ad request.
 */
package com.telbetix.hs.ui.sort;

import com.telbetix.hs.bean.CategoryListBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.dorrivex.baselibrary.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

public class SortPresenter extends BasePresenter{
    public Observable<List<CategoryListBean>> categoryList(){
        return RetrofitClient.getSpecialService()
                .categoryList()
                .compose(new NetworkTransformer<>(mView));
    }

}
