/*
 * Declares the order lifecycle calls: checkout preview, creation, listing and quick search,
 * detail, payment, cancel, delete, shipping reminders, logistics, and after-sales requests with
 * return shipping. Two request styles are mixed. Most methods send individual form fields, while
 * orderAdd, orderRefund, orderRefundEdit and orderRefundExpress send a whole bean through @Body.
 * That bean is serialised by whichever converter the Retrofit instance was built with. Those four
 * must not carry @FormUrlEncoded, because Retrofit does not allow @Body on a form-encoded method.
 * orderRefund and orderRefundEdit take the same OrderRefundParamBean and differ only in path.
 */
package com.telbetix.hs.api;

import com.telbetix.hs.bean.ExpressCompanyBean;
import com.telbetix.hs.bean.ExpressDetailBean;
import com.telbetix.hs.bean.OrderAddBean;
import com.telbetix.hs.bean.OrderAddResultBean;
import com.telbetix.hs.bean.OrderDetailBean;
import com.telbetix.hs.bean.OrderExpressBean;
import com.telbetix.hs.bean.OrderListBean;
import com.telbetix.hs.bean.OrderPayBean;
import com.telbetix.hs.bean.OrderPreviewBean;
import com.telbetix.hs.bean.OrderRefundDetailBean;
import com.telbetix.hs.bean.OrderRefundEditIndexBean;
import com.telbetix.hs.bean.OrderRefundIndexBean;
import com.telbetix.hs.bean.OrderRefundListBean;
import com.telbetix.hs.bean.OrderRefundParamBean;
import com.telbetix.hs.bean.RefundExpressParamsBean;
import com.telbetix.hs.network.BaseBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderService {


    /**
     * 订单结算页面预览接口
     *
     * @param buys         ["商品id|数量",...]
     * @param address_id   int 地址id，不传则获取默认地址
     * @param express_type int 快递方式 1.普通快递 2.包邮默认1
     * @return
     */
    @FormUrlEncoded
    @POST(HostUrl.ORDER_PREVIEW)
    Observable<BaseBean<OrderPreviewBean>> orderPreviewData(@Field("buys") String buys, @Field("address_id") String address_id, @Field("express_type") String express_type);

    /**
     * 订单生成
     *
     * @param orderAddBean
     * @return
     */
    @POST(HostUrl.ORDER_ADD)
    Observable<BaseBean<OrderAddResultBean>> orderAdd(@Body OrderAddBean orderAddBean);


    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST(HostUrl.ORDER_LIST)
    Observable<BaseBean<List<OrderListBean>>> orderList(@Field("order_list_type") String order_list_type,
                                                        @Field("page") int page,
                                                        @Field("pageSize") int pageSize);

    /**
     * 订单详情
     *
     * @param order_id
     * @return
     */
    @FormUrlEncoded
    @POST(HostUrl.ORDER_DETAIL)
    Observable<BaseBean<OrderDetailBean>> orderDetail(@Field("order_id") String order_id);

    /**
     * 取消订单
     *
     * @param order_id
     * @return
     */
    @FormUrlEncoded
    @POST(HostUrl.ORDER_CANCEL)
    Observable<BaseBean<Object>> orderCancel(@Field("order_id") String order_id);

    /**
     * 订单提醒列表
     *
     * @return
     */
    @POST(HostUrl.ORDER_NOTICE)
    Observable<BaseBean<List<String>>> orderNotice();

    /**
     * 提醒发货
     *
     * @param order_id
     * @return
     */
    @FormUrlEncoded
    @POST(HostUrl.ORDER_CALL_SEND_GOODS)
    Observable<BaseBean<Object>> orderCallSendGoods(@Field("order_id") String order_id);

    /**
     * 订单支付
     *
     * @param order_id
     * @param charge_type
     * @return
     */
    @FormUrlEncoded
    @POST(HostUrl.ORDER_ORDERPAY)
    Observable<BaseBean<OrderPayBean>> orderPay(@Field("order_id") String order_id,
                                                @Field("charge_type") String charge_type);

    /**
     * 查询商家所有物流快递公司
     *
     * @return
     */
    @POST(HostUrl.ORDER_EXPRESS_COMPANYLIST)
    Observable<BaseBean<List<ExpressCompanyBean>>> expressCompanyList();

    /**
     * 查询订单物流信息
     *
     * @param order_id
     * @param order_goods_id
     * @return
     */
    @FormUrlEncoded
    @POST(HostUrl.ORDER_EXPRESS)
    Observable<BaseBean<OrderExpressBean>> orderExpress(@Field("order_id") String order_id, @Field("order_goods_id") String order_goods_id);

    /**
     * 确认收货
     *
     * @param order_id
     * @return
     */
    @FormUrlEncoded
    @POST(HostUrl.ORDER_ACCEPT_GOODS)
    Observable<BaseBean<String>> orderAcceptGoods(@Field("id") String order_id);

    /**
     * 删除订单
     *
     * @param order_id
     * @return
     */
    @FormUrlEncoded
    @POST(HostUrl.ORDER_DEL)
    Observable<BaseBean<Object>> orderDel(@Field("order_id") String order_id);

    /**
     * 售后商品记录列表
     *
     * @param page
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST(HostUrl.ORDER_REFUNDLIST)
    Observable<BaseBean<List<OrderRefundListBean>>> orderRefundList(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 售后商品记录详情
     *
     * @param order_id
     * @param after_refund_id
     * @return
     */
    @FormUrlEncoded
    @POST(HostUrl.ORDER_REFUND_DETAIL)
    Observable<BaseBean<OrderRefundDetailBean>> orderRefundDetail(@Field("order_id") String order_id, @Field("after_refund_id") String after_refund_id);

    /**
     * 商品申请售后页面加载
     *
     * @param order_id
     * @param order_goods_id
     * @return
     */
    @FormUrlEncoded
    @POST(HostUrl.ORDER_REFUND_INDEX)
    Observable<BaseBean<OrderRefundIndexBean>> orderRefundIndex(@Field("order_id") String order_id, @Field("order_goods_id") String order_goods_id);

    /**
     * 商品修改售后加载页面
     *
     * @param order_id
     * @param order_goods_id
     * @return
     */
    @FormUrlEncoded
    @POST(HostUrl.ORDER_REFUND_EDIT_INDEX)
    Observable<BaseBean<OrderRefundEditIndexBean>> orderRefundEditIndex(@Field("order_id") String order_id, @Field("order_goods_id") String order_goods_id);

    /**
     * 请求售后
     *
     * @param orderRefundParamBean
     * @return
     */
    @POST(HostUrl.ORDER_REFUND)
    Observable<BaseBean<String>> orderRefund(@Body OrderRefundParamBean orderRefundParamBean);

    /**
     * 编辑售后
     *
     * @param orderRefundParamBean
     * @return
     */
    @POST(HostUrl.ORDER_REFUND_EDIT)
    Observable<BaseBean<String>> orderRefundEdit(@Body OrderRefundParamBean orderRefundParamBean);

    /**
     * 上传退货物流信息
     *
     * @param refundExpressParamsBean
     * @return
     */
    @POST(HostUrl.ORDER_REFUND_EXPRESS)
    Observable<BaseBean<String>> orderRefundExpress(@Body RefundExpressParamsBean refundExpressParamsBean);

    /**
     * 查询售后物流
     *
     * @param refund_id
     * @return
     */
    @FormUrlEncoded
    @POST(HostUrl.ORDER_REFUND_EXPRESSVIEW)
    Observable<BaseBean<ExpressDetailBean>> expressDetail(@Field("id") String refund_id);

    /**
     * 订单快速搜索
     *
     * @param order_sn
     * @return
     */
    @FormUrlEncoded
    @POST(HostUrl.ORDER_SEARCHLIST)
    Observable<BaseBean<List<OrderListBean>>> orderSearchList(@Field("order_sn") String order_sn);

}
