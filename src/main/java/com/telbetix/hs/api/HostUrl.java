/*
 * Holds the base host and the relative request paths that the API interfaces post to, as string
 * constants grouped by feature area. Each service method names one of these constants in its @POST
 * annotation, so changing a value here changes the request path of every method that references
 * it. For example, SPECIAL_LIST drives two methods in SpecialService. The paths carry no leading
 * slash. Under standard URL resolution against a base ending in '/', such a path is appended after
 * the base rather than replacing the base's own path.
 */
package com.telbetix.hs.api;

public interface HostUrl {
    /**
     * Ends with '/', so the relative paths below resolve after it and not in place of its last
     * segment. Pointing the app at another host means editing this one constant. IMAG_HOST_URL
     * follows automatically, because it is initialised from this value.
     */
    String HOST_URL = "https://www.shopapp.example/";

    /**
     * Has the same value as HOST_URL and is still a compile-time constant, since it is a plain
     * reference to another constant. Giving it its own literal would separate its host from
     * HOST_URL without touching any path.
     */
    String IMAG_HOST_URL = HOST_URL;

    /**
     * Starts with a capital "App" while GOODS_LIST below uses "app". URL path segments are
     * case-sensitive under the URL standard, so these are two different paths, and only the server
     * decides whether both reach the same handler. TestService posts to a literal string equal to
     * this value rather than through the constant.
     */
    String HOST_GOODSLIST = "App/Goods/goodsList";


    /**
     * 登录注册
     */
    //登录
    String LOGIN_LOGIN = "app/Login/login";
    //注册
    String LOGIN_REGISTER = "app/Login/register";
    //发送短信验证码
    String LOGIN_SENDSMS = "app/Login/sendSms";
    //重置密码
    String LOGIN_RESET_PASSWORD = "app/Login/resetPassword";
    //修改密码
    String LOGIN_MODIFY_PASSWORD = "app/Login/updatePassword";
    //微信、qq、微博快捷登录
    String LOGIN_SOCIALITE = "app/Login/loginSocialite";
    //微信、qq、微博快捷登录绑定手机
    String LOGIN_SOCIALITEPHONE = "app/Login/loginSocialitePhone";
    //退出登录
    String LOGIN_LOGINOUT = "app/Login/loginOut";

    /**
     * 公共接口
     */
    //上传图片单文件上传
    String UPLOAD_IMAGE_UPLOAD = "app/Upload/imageUpLoad";
    //上传图片多图上传
    String UPLOAD_IMMAGE_MULTI_UPLOAD = "app/Upload/imageMultiUpLoad";
    //检查版本更新
    String SET_VERSION = "app/Set/version";
    //设置广告列表
    String SET_AD = "app/Set/ad";
    //app配置
    String SET_APPCONFIG = "app/Set/appConfig";
    //问题反馈
    String SET_FEEDBACK = "app/Set/feedback";
    //查看商品虚拟倍数
    String SET_MULTIPLES = "app/Set/goodsFalseMultiple";

    /**
     * 通用接口
     */
    //省市区三级联动
    String TOOL_AREA = "app/Tool/area";

    /**
     * 首页商品列表
     * 首页产品列表与产品分类列表共用同一个商品列表接口
     */
    //分类下的商品列表
    String GOODS_LIST = "app/Goods/goodsList";

    /**
     * 产品分类
     */
    //平台产品分类
    String CATEGORY_LIST = "app/Goods/categoryList";
    //品牌列表
    String BRAND_LIST = "app/Goods/brandList";
    //商圈列表
    String AREA_LIST = "app/Goods/areaList";

    /**
     * 促销商品（新品、热销、限时购）
     */
    //促销商品分类
    String SPECIAL_CATEGORY = "app/Goods/specialCategory";
    //促销商品列表
    String SPECIAL_LIST = "app/Goods/specialList";
    //每日上新
    String SPECIAL_EVERYDAYNEW = "app/Goods/newDaily";
    //热销商品
    String SPECIAL_HOTGOODS = "app/Goods/hotGoods";

    /**
     * 搜索
     */
    //搜索关键词
    String SEARCH_KEYWORD = "app/Goods/searchKeyword";
    //清空历史搜索与取消置顶
    String SEARCH_HISTORY_DELETE = "app/Goods/searchHistoryDel";

    /**
     * 商品列表筛选
     */
    //筛选条件接口
    String FILTER_CONDITION = "app/Goods/screenCondition";

    /**
     * 商品详情
     */
    //商品详情
    String GOODS_DETAIL = "app/Goods/goodsDetail";
    //商品规格
    String GOODS_SPEC = "app/Goods/goodsSpec";
    //同商家商品
    String GOODS_EXCLUSIVE = "app/Goods/exclusive";

    /**
     * 店铺
     */
    //店铺主页
    String SHOP_DETAIL = "app/Goods/merchantIndex";
    //店铺列表
    String SHOP_LIST = "app/Goods/merchantList";

    /**
     * 我的
     */
    //获取个人主页（我的首页）
    String USER_MYINDEX = "app/User/myIndex";
    //头像设置
    String USER_USERHEADSET = "app/User/userHeadSet";
    //用户信息
    String USER_USERINFO = "app/User/userInfo";
    //登录用户 信息编辑
    String USER_INFOEDIT = "app/User/infoEdit";
    //猜你喜欢
    String USER_GUESSYOULIKE = "app/User/guessYouLike";
    //用户申请成为商家
    String USER_MERCHANTAPPLY = "app/User/merchantApply";

    /**
     * 地址管理
     */
    //地址列表
    String ADDRESSLIST = "app/UserAddress/addressList";
    //添加地址
    String ADDRESS_ADD = "app/UserAddress/addressAdd";
    //编辑地址
    String ADDRESS_EDIT = "app/UserAddress/addressEdit";
    //设置默认地址
    String ADDRESS_SET_IS_DEFAULT = "app/UserAddress/addressSetIsDefault";
    //删除地址
    String ADDRESS_DEL = "app/UserAddress/addressDel";

    /**
     * 商品收藏
     */
    //商品收藏列表
    String USER_COLLECTION_LIST = "app/UserCollect/goodsCollectList";
    //商品收藏添加
    String USER_COLLECTION_ADD = "app/UserCollect/goodsCollectAdd";
    //商品收藏删除
    String USER_COLLECTION_DELETE = "app/UserCollect/goodsCollectDel";

    /**
     * 优惠券
     */
    //优惠券列表
    String USER_COUPON_LIST = "app/UserCoupon/couponList";
    /**
     * 足迹
     */
    //浏览足迹列表
    String USER_FOOTPRINT_LIST = "app/UserFootprint/goodsFootprintList";
    //浏览足迹删除
    String USER_FOOTPRINT_DELETE = "app/UserFootprint/goodsFootprintDel";

    /**
     * 银行卡
     */
    //添加银行卡
    String USER_BANKCARD_ADD = "app/UserWallet/bankcardAdd";
    //删除银行卡
    String USER_BANKCARD_DELETE = "app/UserWallet/bankcardDel";
    //银行卡列表
    String USER_BANKCARD_LIST = "app/UserWallet/bankcardList";
    //余额提现
    String USER_BANKCARD_WITHDRAWL = "app/UserWallet/withdrawal";
    //账单记录
    String USER_BANKCARD_BILL = "app/UserWallet/bill";
    /**
     * 消息
     */
    //未读消息数
    String USER_MESSAGE_UNREAD = "app/UserMessage/unreadMsgNum";
    //各分类未读消息数
    String USER_MESSAGE_UNREAD_SORT = "app/UserMessage/unreadCateMsgNum";
    //消息列表
    String USER_MESSAGE_LIST = "app/UserMessage/messageList";
    //消息删除
    String USER_MESSAGE_DELETE = "app/UserMessage/messageDel";


    /**
     * 收藏店铺
     */
    //店铺收藏列表
    String USER_COLLECTION_SHOP_LIST = "app/UserCollect/merchantCollectList";
    //店铺收藏添加
    String USER_COLLECTION_SHOP_ADD = "app/UserCollect/merchantCollectAdd";
    //店铺收藏删除
    String USER_COLLECTION_SHOP_DELETE = "app/UserCollect/merchantCollectDel";

    /**
     * 收藏直播
     */
    //直播收藏列表
    String USER_COLLECTION_LIVE_LIST = "app/UserCollect/liveCollectList";
    //直播收藏添加
    String USER_COLLECTION_LIVE_ADD = "app/UserCollect/liveCollectAdd";
    //直播收藏删除
    String USER_COLLECTION_LIVE_DELETE = "app/UserCollect/liveCollectDel";


    /**
     * 直播列表
     */
    //直播列表
    String LIVE_LIST = "app/Live/liveList";
    //直播商品列表
    String LIVE_GOODSLIST = "app/Live/liveGoods";
    //直播点赞
    String LIVE_LIKE = "app/Live/liveLike";
    //取消直播点赞
    String LIVE_CANCLE = "app/Live/liveLikeCancel";
    //进入直播间
    String LIVE_ENTER = "app/Live/enterLive";
    //退出直播
    String LIVE_QUIT = "app/Live/quitLive";
    //直播历史列表
    String LIVE_PAST_LIST = "app/Live/liveHistoryList";
    //直播历史商品列表
    String LIVE_PAST_GOODSLIST = "app/Live/liveHistoryGoods";

    /**
     * 购物车
     */
    //购物车商品详情列表
    String GOODSCART_LIST = "app/GoodsCar/carList";
    //编辑购物车
    String GOODSCART_EDIT = "app/GoodsCar/carEdit";
    //购物车添加商品
    String GOODSCART_ADD = "app/GoodsCar/carAdd";
    //购物车商品数量
    String GOODSCART_COUNT = "app/GoodsCar/carGoodsCount";
    //热销推荐
    String GOODSCART_HOTSTYLE = "app/GoodsCar/HotStyle";
    //购物车删除商品
    String GOODSCART_DELETE = "app/GoodsCar/carDel";
    //批量添加购物车
    String GOODSCART_BATCH_CARADD = "app/GoodsCar/batchCarAdd";

    /**
     * 支付
     */
    //订单预览
    String ORDER_PREVIEW = "app/Order/orderPreView";


    /**
     * 订单
     */
    //订单生成
    String ORDER_ADD = "app/Order/orderAdd";
    //订单列表
    String ORDER_LIST = "app/Order/orderList";
    //订单详情
    String ORDER_DETAIL = "app/Order/orderDetail";
    //取消订单
    String ORDER_CANCEL = "app/Order/orderCancel";
    //订单提醒
    String ORDER_NOTICE = "app/Order/orderNotice";
    //订单支付
    String ORDER_ORDERPAY = "app/Order/orderPay";
    //查询订单物流（快递）
    String ORDER_EXPRESS = "app/Order/orderExpress";
    //确认收货
    String ORDER_ACCEPT_GOODS = "app/Order/acceptGoods";
    //删除订单
    String ORDER_DEL = "app/Order/orderDel";
    //提醒发货
    String ORDER_CALL_SEND_GOODS = "app/Order/callSendGoods";


    /**
     * 售后管理
     */
    //商品申请售后订单加载
    String ORDER_REFUND_INDEX = "app/Order/orderRefundIndex";
    //商品申请售后
    String ORDER_REFUND = "app/Order/orderRefund";
    //售后商品记录列表
    String ORDER_REFUNDLIST = "app/Order/orderRefundList";
    //商品编辑售后加载
    String ORDER_REFUND_EDIT_INDEX = "app/Order/orderRefundEditIndex";
    //商品编辑售后
    String ORDER_REFUND_EDIT = "app/Order/orderRefundEdit";
    //商品售后记详情
    String ORDER_REFUND_DETAIL = "app/Order/refundDetail";
    //上传退货物流信息
    String ORDER_REFUND_EXPRESS = "app/Order/refundExpress";
    //订单物流查询
    String ORDER_REFUND_EXPRESSVIEW = "app/Order/refundExpressView";
    //快递公司列表
    String ORDER_EXPRESS_COMPANYLIST = "app/Order/expressCompanyList";

    //订单快速搜索
    String ORDER_SEARCHLIST = "app/Order/orderSearchList";

}
