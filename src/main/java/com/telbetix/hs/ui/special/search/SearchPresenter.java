/*
 * Gets search keywords from the special service and reshapes them into the SearchBean that
 * SearchActivity displays. searchKeyword sends the response through NetworkTransformer bound to
 * mView. It then builds two hot groups, goods then merchants, each a list of id and keyword tags,
 * and converts the history entries into the same tag type. searchHistoryDelete passes its
 * arguments straight to the service with the same transformer.
 */
package com.telbetix.hs.ui.special.search;

import com.telbetix.hs.bean.SearchBean;
import com.telbetix.hs.bean.SearchKeywordBean;
import com.telbetix.hs.network.NetworkTransformer;
import com.telbetix.hs.network.RetrofitClient;
import com.dorrivex.baselibrary.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public class SearchPresenter extends BasePresenter {

    public Observable<SearchBean> searchKeyword() {
        return RetrofitClient.getSpecialService()
                .searchKeyword()
                .compose(new NetworkTransformer<>(mView))
                .flatMap(searchKeywordBean -> {
                    SearchBean searchBean = new SearchBean();
                    ArrayList<SearchBean.HotSearchTagBean> hotSearchTagBeans = new ArrayList<>();
                    ArrayList<SearchBean.SearchTagBean> historyTagBeans = new ArrayList<>();
                    SearchBean.HotSearchTagBean goodsHotSearchTagBean = new SearchBean.HotSearchTagBean();
                    // SearchActivity compares against this exact name to route taps to product
                    // results.
                    goodsHotSearchTagBean.setName("商品");
                    ArrayList<SearchBean.SearchTagBean> goodsSearchTagBeans = new ArrayList<>();
                    for (int i = 0; i < searchKeywordBean.getGoods().size(); i++) {
                        SearchBean.SearchTagBean searchTagBean = new SearchBean.SearchTagBean();
                        searchTagBean.setSearchId(searchKeywordBean.getGoods().get(i).getId());
                        searchTagBean.setSearchName(searchKeywordBean.getGoods().get(i).getKeyword());
                        goodsSearchTagBeans.add(searchTagBean);
                    }
                    goodsHotSearchTagBean.setHistorySearchList(goodsSearchTagBeans);
                    SearchBean.HotSearchTagBean shopHotSearchTagBean = new SearchBean.HotSearchTagBean();
                    // This name must match the string SearchActivity checks to open shop results.
                    shopHotSearchTagBean.setName("店铺");

                    ArrayList<SearchBean.SearchTagBean> shopSearchTagBeans = new ArrayList<>();

                    for (int i = 0; i < searchKeywordBean.getMerchant().size(); i++) {
                        SearchBean.SearchTagBean searchTagBean = new SearchBean.SearchTagBean();
                        searchTagBean.setSearchId(searchKeywordBean.getMerchant().get(i).getId());
                        searchTagBean.setSearchName(searchKeywordBean.getMerchant().get(i).getKeyword());
                        shopSearchTagBeans.add(searchTagBean);
                    }
                    shopHotSearchTagBean.setHistorySearchList(shopSearchTagBeans);
                    // Insertion order fixes the display order: the goods group appears above the
                    // shop group.
                    hotSearchTagBeans.add(goodsHotSearchTagBean);
                    hotSearchTagBeans.add(shopHotSearchTagBean);
                    for (int i = 0; i < searchKeywordBean.getHistory().size(); i++) {
                        SearchBean.SearchTagBean searchTagBean = new SearchBean.SearchTagBean();
                        // History tags store history_user_id as their id, which SearchActivity
                        // later sends to delete that entry.
                        searchTagBean.setSearchId(searchKeywordBean.getHistory().get(i).getHistory_user_id());
                        searchTagBean.setSearchName(searchKeywordBean.getHistory().get(i).getKeyword());

                        historyTagBeans.add(searchTagBean);
                    }
                    searchBean.setHotSearchList(hotSearchTagBeans);
                    searchBean.setHistorySearchList(historyTagBeans);
                    // Wraps the assembled bean in an Observable that emits it through onNext.
                    return Observable.create(new ObservableOnSubscribe<SearchBean>() {
                        @Override
                        public void subscribe(ObservableEmitter<SearchBean> emitter) throws Exception {
                            emitter.onNext(searchBean);
                        }
                    });
                });
    }


    /**
     * Type and id are sent as given. SearchActivity uses "1" with an entry's id for a single
     * delete and "2" with "0" to clear all.
     */
    public Observable<String> searchHistoryDelete(String type, String history_user_id) {
        return RetrofitClient.getSpecialService()
                .searchHistoryDelete(type, history_user_id)
                .compose(new NetworkTransformer<>(mView));


    }


}
