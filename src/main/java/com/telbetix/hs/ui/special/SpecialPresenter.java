/*
 * Wraps the remote calls behind the special-topic screens and returns each one as an RxJava
 * Observable already composed with NetworkTransformer bound to the presenter's view, so callers
 * only subscribe. The exception is multiple, which subscribes itself and writes the three goods
 * multiples from the response into SP. getFilter3Data joins the area and brand calls into one list
 * of ScreenBean groups for a filter panel. No state is kept here beyond mView from BasePresenter.
 */
package com.telbetix.hs.ui.special;

import android.support.annotation.Nullable;

import com.telbetix.hs.SP;
import com.telbetix.hs.bean.AdListBean;
import com.telbetix.hs.bean.AreaListBean;
import com.telbetix.hs.bean.BrandListBean;
import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.bean.MultiplesBean;
import com.telbetix.hs.bean.ScreenBean;
import com.telbetix.hs.bean.ShopListBean;
import com.telbetix.hs.bean.SpecialCategoryBean;
import com.telbetix.hs.bean.SpecialListBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.telbetix.hs.network.RxCallback;
import com.dorrivex.baselibrary.base.BasePresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpecialPresenter extends BasePresenter {


    /**
     * Nothing is returned, only stored in SP, so code that reads those values before the response
     * arrives gets whatever SP held before.
     */
    public void multiple() {
        RetrofitClient.getUserService()
                .multiple()
                .compose(new NetworkTransformer<>(mView))
                .subscribe(new RxCallback<MultiplesBean>() {
                    @Override
                    public void onSuccess(@Nullable MultiplesBean data) {
                        // A null body leaves all three stored values unchanged, and a non-null one
                        // overwrites all three together.
                        if (data != null) {
                            SP.setMultiple_one(data.getGoods_false_multiple_one());
                            SP.setMultiple_two(data.getGoods_false_multiple_two());
                            SP.setMultiple_three(data.getGoods_false_multiple_three());
                        }
                    }
                });
    }

    /**
     * type is passed through unchanged, and like the other getters the request runs only when the
     * caller subscribes.
     */
    public Observable<List<AdListBean>> getAd(String type) {
        return RetrofitClient.getSpecialService()
                .getAd(type)
                .compose(new NetworkTransformer<>(mView));
    }

    public Observable<List<String>> getNoticeData() {
        return RetrofitClient.getOrderService()
                .orderNotice()
                .compose(new NetworkTransformer<>(mView));
    }

    public Observable<List<SpecialCategoryBean>> getSpecialCategoryData() {
        return RetrofitClient.getSpecialService()
                .specialCategory()
                .compose(new NetworkTransformer<>(mView));
    }

    /**
     * page and pageSize go to the server unchecked, so the page numbering base is whatever the
     * service expects.
     */
    public Observable<List<SpecialListBean>> getSpecialListData(int special_category_id, int page, int pageSize) {
        return RetrofitClient.getSpecialService()
                .specialList(special_category_id, page, pageSize)
                .compose(new NetworkTransformer<>(mView));
    }

    /**
     * Takes the same paging arguments as getSpecialListData, but the response is typed as goods
     * rather than special entries.
     */
    public Observable<List<GoodsListBean>> getSpecialListLimitBuyData(int special_category_id, int page, int pageSize) {
        return RetrofitClient.getSpecialService()
                .specialListLimitbuy(special_category_id, page, pageSize)
                .compose(new NetworkTransformer<>(mView));
    }

    public Observable<List<AreaListBean>> getAreaListData() {
        return RetrofitClient.getSpecialService()
                .areaList()
                .compose(new NetworkTransformer<>(mView));
    }

    public Observable<List<BrandListBean>> getBrandListData() {
        return RetrofitClient.getSpecialService()
                .brandList()
                .compose(new NetworkTransformer<>(mView));
    }

    /**
     * Combines the area and brand lists into filter groups (brand first, then area).
     */
    public Observable<List<ScreenBean>> getFilter3Data() {
        // zip pairs one emission from each source, so the lambda runs only after both lists have
        // arrived. An error from either source errors the combined Observable without calling the
        // lambda, and each source runs through its own NetworkTransformer.
        return Observable.zip(getAreaListData(), getBrandListData(), (areaListBeans, brandListBeans) -> {
            ScreenBean areaScreenBean = new ScreenBean();
            areaScreenBean.setName("区域");
            ArrayList<ScreenBean.ScreenTagBean> areaScreenTagBeans = new ArrayList<>();
            int i;
            // Each area becomes one tag with its id and name, in list order. An empty area list
            // still gives an area group, just one with no tags.
            for (i = 0; i < areaListBeans.size(); i++) {
                ScreenBean.ScreenTagBean tagBean = new ScreenBean.ScreenTagBean();
                tagBean.setTagId(areaListBeans.get(i).getArea_id());
                tagBean.setTagName(areaListBeans.get(i).getArea_name());
                areaScreenTagBeans.add(tagBean);
            }
            areaScreenBean.setScreenTagBeans(areaScreenTagBeans);
            ScreenBean brandScreenBean = new ScreenBean();
            brandScreenBean.setName("品牌");
            ArrayList<ScreenBean.ScreenTagBean> brandScreenTagBeans = new ArrayList<>();
            for (i = 0; i < brandListBeans.size(); i++) {
                ScreenBean.ScreenTagBean tagBean = new ScreenBean.ScreenTagBean();
                tagBean.setTagId(brandListBeans.get(i).getBrand_id());
                tagBean.setTagName(brandListBeans.get(i).getBrand_name());
                brandScreenTagBeans.add(tagBean);
            }
            brandScreenBean.setScreenTagBeans(brandScreenTagBeans);


            // The result always holds exactly two groups, even when both source lists are empty.
            ArrayList<ScreenBean> screenBeans = new ArrayList<>();
            screenBeans.add(brandScreenBean);
            screenBeans.add(areaScreenBean);
            return screenBeans;
        });
    }

    /**
     * Only this call lets the caller choose showProgressBar, which it passes on to
     * NetworkTransformer. The map is handed whole to the service.
     */
    public Observable<List<GoodsListBean>> goodsList(Map<String, String> map, boolean showProgressBar) {
        return RetrofitClient.getSpecialService()
                .goodsList(map)
                .compose(new NetworkTransformer<>(mView, showProgressBar));
    }

    public Observable<List<ShopListBean>> shopList(Map<String, String> map) {
        return RetrofitClient.getSpecialService()
                .shopList(map)
                .compose(new NetworkTransformer<>(mView));
    }

}
