/*
 * Declares the Retrofit endpoints for the user's account: profile, messages, coupons, addresses,
 * saved goods, shops and live streams, browsing history, wallet and bank cards, and app settings.
 * Each method is a POST that returns an RxJava Observable of BaseBean, and no request is sent
 * until that Observable is subscribed. Methods marked FormUrlEncoded send their arguments as the
 * form fields named in Field; the rest post with no fields. Paged lists take page and pageSize, as
 * strings in most methods but as ints in addresslist. Four methods share the path
 * app/User/infoEdit, and each sends only the fields it declares.
 */
package com.telbetix.hs.api;

import com.telbetix.hs.bean.AddressAddBean;
import com.telbetix.hs.bean.AddressListBean;
import com.telbetix.hs.bean.AppConfigBean;
import com.telbetix.hs.bean.BankCardAddBean;
import com.telbetix.hs.bean.BankCardBean;
import com.telbetix.hs.bean.BillBean;
import com.telbetix.hs.bean.CollectLiveListBean;
import com.telbetix.hs.bean.CouponListBean;
import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.bean.MessageListBean;
import com.telbetix.hs.bean.MessageUnreadNumBean;
import com.telbetix.hs.bean.MultiplesBean;
import com.telbetix.hs.bean.MyIndexBean;
import com.telbetix.hs.bean.ShopListBean;
import com.telbetix.hs.bean.SortMessageUnreadNumBean;
import com.telbetix.hs.bean.UserBean;
import com.telbetix.hs.bean.VersionBean;
import com.telbetix.hs.network.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime from these annotations, so a method can be renamed
 * freely, but each path string and Field name must match what the server expects. Sex goes out as
 * an int in userInfoEditSex and userInfoEdit, while addressAdd and addressEdit send is_default as
 * a string. Retrofit skips a Field whose value is null, so passing null to one of the multi-field
 * methods leaves that field out of the request.
 */
public interface UserService {

    //个人首页信息
    @POST("app/User/myIndex")
    Observable<BaseBean<MyIndexBean>> myIndex();

    //猜你喜欢商品
    @POST("app/User/guessYouLike")
    Observable<BaseBean<List<GoodsListBean>>> guessYouLike();

    //用户信息
    @POST("app/User/userInfo")
    Observable<BaseBean<UserBean>> userInfo();

    //用户信息修改 头像
    @FormUrlEncoded
    @POST("app/User/userHeadSet")
    Observable<BaseBean<Object>> userHeadSet(@Field("head_image") String head_image);

    //用户信息编辑 姓名
    @FormUrlEncoded
    @POST("app/User/infoEdit")
    Observable<BaseBean<UserBean>> userInfoEditNickname(@Field("nickname") String nickname);

    //用户信息编辑 签名
    @FormUrlEncoded
    @POST("app/User/infoEdit")
    Observable<BaseBean<UserBean>> userInfoEditSign(@Field("sign") String sign);

    //用户信息编辑 性别
    @FormUrlEncoded
    @POST("app/User/infoEdit")
    Observable<BaseBean<UserBean>> userInfoEditSex(@Field("sex") int sex);

    //用户信息编辑 姓名性别签名
    @FormUrlEncoded
    @POST("app/User/infoEdit")
    Observable<BaseBean<UserBean>> userInfoEdit(@Field("nickname") String nickname,
                                                @Field("sex") int sex,
                                                @Field("sign") String sign);




    //意见反馈
    @FormUrlEncoded
    @POST("app/Set/feedback")
    Observable<BaseBean<String>> feedBack(@Field("content") String content,
                                          @Field("contact") String contact);

    //消息列表
    @FormUrlEncoded
    @POST("app/UserMessage/messageList")
    Observable<BaseBean<List<MessageListBean>>> messageList(@Field("type") String type,
                                                            @Field("page") String page,
                                                            @Field("pageSize") String pageSize);

    //删除消息
    @FormUrlEncoded
    @POST("app/UserMessage/messageDel")
    Observable<BaseBean<String>> messageDelete(@Field("message_id") String message_id);

    //未读消息个数
    @POST("app/UserMessage/unreadMsgNum")
    Observable<BaseBean<MessageUnreadNumBean>> messageUnreadNum();

    //未读消息个数 分类
    @POST("app/UserMessage/unreadCateMsgNum")
    Observable<BaseBean<SortMessageUnreadNumBean>> sortMessageUnreadNum();


    //优惠券列表
    @FormUrlEncoded
    @POST("app/UserCoupon/couponList")
    Observable<BaseBean<List<CouponListBean>>> couponList(@Field("type") String type,
                                                          @Field("page") String page,
                                                          @Field("pageSize") String pageSize);

    //地址列表
    @FormUrlEncoded
    @POST("app/UserAddress/addressList")
    Observable<BaseBean<List<AddressListBean>>> addresslist(@Field("page") int page,
                                                            @Field("pageSize") int pageSize);

    //新增地址
    @FormUrlEncoded
    @POST("app/UserAddress/addressAdd")
    Observable<BaseBean<AddressAddBean>> addressAdd(@Field("province") String province,
                                                    @Field("city") String city,
                                                    @Field("district") String district,
                                                    @Field("address") String address,
                                                    @Field("postcode") String postcode,
                                                    @Field("uname") String uname,
                                                    @Field("mobile") String mobile,
                                                    @Field("is_default") String is_default);

    //修改地址
    @FormUrlEncoded
    @POST("app/UserAddress/addressEdit")
    Observable<BaseBean<String>> addressEdit(@Field("address_id") String address_id,
                                      @Field("province") String province,
                                      @Field("city") String city,
                                      @Field("district") String district,
                                      @Field("address") String address,
                                      @Field("postcode") String postcode,
                                      @Field("uname") String uname,
                                      @Field("mobile") String mobile,
                                      @Field("is_default") String is_default);

    //商品收藏列表
    @FormUrlEncoded
    @POST("app/UserCollect/goodsCollectList")
    Observable<BaseBean<List<GoodsListBean>>> collectGoodsList(@Field("page") String page,
                                                               @Field("pageSize") String pageSize);

    //店铺收藏列表
    @FormUrlEncoded
    @POST("app/UserCollect/merchantCollectList")
    Observable<BaseBean<List<ShopListBean>>> collectShopList(@Field("page") String page,
                                                             @Field("pageSize") String pageSize);

    //直播收藏列表
    @FormUrlEncoded
    @POST("app/UserCollect/liveCollectList")
    Observable<BaseBean<List<CollectLiveListBean>>> collectLiveList(@Field("page") String page,
                                                                    @Field("pageSize") String pageSize);

    //商品收藏添加
    @FormUrlEncoded
    @POST("app/UserCollect/goodsCollectAdd")
    Observable<BaseBean<String>> addCollectGoods(@Field("goods_id") String goods_id);

    //店铺收藏添加
    @FormUrlEncoded
    @POST("app/UserCollect/merchantCollectAdd")
    Observable<BaseBean<String>> addCollectShop(@Field("merchant_id") String merchant_id);

    //直播收藏添加
    @FormUrlEncoded
    @POST("app/UserCollect/liveCollectAdd")
    Observable<BaseBean<String>> addCollectLive(@Field("live_id") String live_id);

    //商品收藏删除
    @FormUrlEncoded
    @POST("app/UserCollect/goodsCollectDel")
    Observable<BaseBean<String>> deleteCollectGoods(@Field("goods_id") String goods_id);

    //店铺收藏删除
    @FormUrlEncoded
    @POST("app/UserCollect/merchantCollectDel")
    Observable<BaseBean<String>> deleteCollectShop(@Field("merchant_id") String merchant_id);


    //直播收藏删除
    @FormUrlEncoded
    @POST("app/UserCollect/liveCollectDel")
    Observable<BaseBean<String>> deleteCollectLive(@Field("live_id") String live_id);

    //足迹列表
    @FormUrlEncoded
    @POST("app/UserFootprint/goodsFootprintList")
    Observable<BaseBean<List<GoodsListBean>>> footPrintList(@Field("page") String page,
                                                            @Field("pageSize") String pageSize);

    //删除足迹
    @FormUrlEncoded
    @POST("app/UserFootprint/goodsFootprintDel")
    Observable<BaseBean<String>> deleteFootPrint(@Field("goods_id") String goods_id);

    //提现和账单详情
    @FormUrlEncoded
    @POST("app/UserWallet/bill")
    Observable<BaseBean<List<BillBean>>> mybill(@Field("page") String page,
                                                @Field("pageSize") String pageSize);

    //提现
    @FormUrlEncoded
    @POST("app/UserWallet/withdrawal")
    Observable<BaseBean<String>> withdrawl(@Field("bankcard_id") String bankcard_id,
                                           @Field("money") String money);

    //绑定银行卡
    @FormUrlEncoded
    @POST("app/UserWallet/bankcardAdd")
    Observable<BaseBean<BankCardAddBean>> addBankCard(@Field("bank_card") String bank_card,
                                                      @Field("real_name") String real_name,
                                                      @Field("phone") String phone);

    //获取银行卡列表
    @FormUrlEncoded
    @POST("app/UserWallet/bankcardList")
    Observable<BaseBean<List<BankCardBean>>> bankCardList(@Field("page") String page,
                                                      @Field("pageSize") String pageSize);

    //删除银行卡
    @FormUrlEncoded
    @POST("app/UserWallet/bankcardDel")
    Observable<BaseBean<String>> deleteBankCard(@Field("bankcard_id") String bankcard_id);


    //应用配置
    @POST("app/Set/appConfig")
    Observable<BaseBean<AppConfigBean>> appConfig();


    //应用更新
    @POST("app/Set/version")
    Observable<BaseBean<VersionBean>> version();

    //获取多倍的值
    @POST("app/Set/goodsFalseMultiple")
    Observable<BaseBean<MultiplesBean>> multiple();
}
