/*
 * Declares the browsing calls: ads, categories, goods lists, promotions, brands, business areas,
 * search keywords and history, filter conditions, goods detail and spec, same-merchant goods, shop
 * home and list, and the merchant application. The filterable lists (goodsList, everyDayNew,
 * hotGoods, shopDetail, shopList) take a @FieldMap, so the caller decides which filter keys are
 * sent and any key not in the map is simply not sent. The remaining methods use fixed field names.
 * Identifiers are Strings in some methods and ints in others, following each signature.
 */
package com.telbetix.hs.api;

import com.telbetix.hs.bean.AdListBean;
import com.telbetix.hs.bean.AreaListBean;
import com.telbetix.hs.bean.BrandListBean;
import com.telbetix.hs.bean.CategoryListBean;
import com.telbetix.hs.bean.FilterConditionBean;
import com.telbetix.hs.bean.GoodsDetailBean;
import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.bean.GoodsSpecBean;
import com.telbetix.hs.bean.SearchKeywordBean;
import com.telbetix.hs.bean.ShopDetailBean;
import com.telbetix.hs.bean.ShopListBean;
import com.telbetix.hs.bean.SpecialCategoryBean;
import com.telbetix.hs.bean.SpecialListBean;
import com.telbetix.hs.network.BaseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SpecialService {

    /**
     * 首页广告列表
     */
    @FormUrlEncoded
    @POST(HostUrl.SET_AD)
    Observable<BaseBean<List<AdListBean>>> getAd(@Field("type") String type);

    /**
     * 分类列表
     */
    @POST(HostUrl.CATEGORY_LIST)
    Observable<BaseBean<List<CategoryListBean>>> categoryList();


    /**
     * 商品列表服务接口
     */
    @FormUrlEncoded
    @POST(HostUrl.GOODS_LIST)
    Observable<BaseBean<List<GoodsListBean>>> goodsList(@FieldMap Map<String, String> params);

    /**
     * 促销商品分类接口
     */
    @POST(HostUrl.SPECIAL_CATEGORY)
    Observable<BaseBean<List<SpecialCategoryBean>>> specialCategory();

    /**
     * 促销商品列表接口
     */
    @FormUrlEncoded
    @POST(HostUrl.SPECIAL_LIST)
    Observable<BaseBean<List<SpecialListBean>>> specialList(@Field("special_category_id") int special_category_id, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Posts to the same path with the same three fields as specialList. Only the element type that
     * the response list is deserialised into differs: GoodsListBean here versus SpecialListBean
     * there. Editing SPECIAL_LIST therefore moves both methods at once.
     */
    @FormUrlEncoded
    @POST(HostUrl.SPECIAL_LIST)
    Observable<BaseBean<List<GoodsListBean>>> specialListLimitbuy(@Field("special_category_id") int special_category_id, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 每日上新列表
     */
    @FormUrlEncoded
    @POST(HostUrl.SPECIAL_EVERYDAYNEW)
    Observable<BaseBean<List<GoodsListBean>>> everyDayNew(@FieldMap Map<String, String> params);

    /**
     * 热销商品列表
     */
    @FormUrlEncoded
    @POST(HostUrl.SPECIAL_HOTGOODS)
    Observable<BaseBean<List<GoodsListBean>>> hotGoods(@FieldMap Map<String, String> params);

    /**
     * 品牌列表
     */
    @POST(HostUrl.BRAND_LIST)
    Observable<BaseBean<List<BrandListBean>>> brandList();

    /**
     * 商圈列表
     */
    @POST(HostUrl.AREA_LIST)
    Observable<BaseBean<List<AreaListBean>>> areaList();

    /**
     * 搜索关键词
     */
    @POST(HostUrl.SEARCH_KEYWORD)
    Observable<BaseBean<SearchKeywordBean>> searchKeyword();

    /**
     * 删除或取消置顶搜索历史
     */
    @FormUrlEncoded
    @POST(HostUrl.SEARCH_HISTORY_DELETE)
    Observable<BaseBean<String>> searchHistoryDelete(@Field("type") String type, @Field("history_user_id") String history_user_id);

    /**
     * 筛选条件接口
     */
    @POST(HostUrl.FILTER_CONDITION)
    Observable<BaseBean<FilterConditionBean>> filterCondition();

    /**
     * 商品详情
     */
    @FormUrlEncoded
    @POST(HostUrl.GOODS_DETAIL)
    Observable<BaseBean<GoodsDetailBean>> goodsDetail(@Field("goods_id") String goods_id);

    /**
     * 商品规格
     */
    @FormUrlEncoded
    @POST(HostUrl.GOODS_SPEC)
    Observable<BaseBean<GoodsSpecBean>> goodsSpec(@Field("goods_id") String goods_id);

    /**
     * 同商家商品接口
     */
    @FormUrlEncoded
    @POST(HostUrl.GOODS_EXCLUSIVE)
    Observable<BaseBean<List<GoodsListBean>>> goodsExclusive(@Field("goods_id") String goods_id);

    /**
     * 店铺主页
     */
    @FormUrlEncoded
    @POST(HostUrl.SHOP_DETAIL)
    Observable<BaseBean<ShopDetailBean>> shopDetail(@FieldMap Map<String, String> params);

    /**
     * 店铺列表
     */
    @FormUrlEncoded
    @POST(HostUrl.SHOP_LIST)
    Observable<BaseBean<List<ShopListBean>>> shopList(@FieldMap Map<String, String> params);

    /**
     * 用户申请成为商家
     */
    @FormUrlEncoded
    @POST(HostUrl.USER_MERCHANTAPPLY)
    Observable<BaseBean<String>> merchantapply(@Field("merchant_name") String merchant_name,
                             @Field("area") int area,
                             @Field("tel") String tel,
                             @Field("contact") String contact,
                             @Field("qq") String qq,
                             @Field("introduction") String introduction);
}
