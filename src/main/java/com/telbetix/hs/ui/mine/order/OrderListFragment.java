/*
 * Shows a paged list of shop orders in which each row carries a merchant header, a nested list of
 * its goods, and action buttons chosen by the order's status. Button taps become presenter
 * requests to cancel, delete, remind shipping, confirm receipt, buy again or pay. The presenter
 * answers through the Display callbacks, which remove a row, reload the list or post a
 * cart-refresh event. Delete and cancel need curPosition and requestType set before the request
 * goes out, because the answer carries no row index. Payment first asks the server for payment
 * data and then starts WeChat or Alipay according to the charge type in that answer. A successful
 * payment reloads the list.
 */
package com.telbetix.hs.ui.mine.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshFragment;
import com.telbetix.hs.bean.OrderBuyAgainParamsBean;
import com.telbetix.hs.bean.OrderListBean;
import com.telbetix.hs.bean.OrderPayBean;
import com.telbetix.hs.bean.OrderPayParamsBean;
import com.telbetix.hs.bean.PayResult;
import com.telbetix.hs.listener.WXPayListener;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.order.contract.OrderContract;
import com.telbetix.hs.ui.mine.order.presenter.OrderPresenter;
import com.telbetix.hs.ui.special.goodsdetail.GoodsAttrAdapter;
import com.telbetix.hs.utils.DateTransformUtil;
import com.telbetix.hs.utils.ImageUtil;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.dialog.BottomListDialog;
import com.dorrivex.baselibrary.dialog.PromptDialog;
import com.dorrivex.baselibrary.utils.DisplayUtil;
import com.dorrivex.baselibrary.utils.EmptyUtil;
import com.dorrivex.baselibrary.utils.L;
import com.dorrivex.baselibrary.utils.ToastUtil;
import com.dorrivex.baselibrary.widget.ColorDividerDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class OrderListFragment extends RefreshFragment<OrderPresenter> implements OrderContract.Display,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Outer adapter for the order rows. Delete and cancel answers remove rows from it by index
     * through curPosition.
     */
    private BaseRVAdapter<OrderListBean> rvAdapter;

    private GoodsAttrAdapter attrAdapter;

    /**
     * Order tab index read from the "position" argument. getData turns it into the list type sent
     * to the server.
     */
    private int position = 0;
    /**
     * Index in rvAdapter of the row whose delete or cancel is pending. It stays -1 until the user
     * confirms one of those dialogs.
     */
    private int curPosition = -1;
    /**
     * Shared by every pay tap. Only charge_type is set here, and each choice in the payment dialog
     * overwrites it.
     */
    private OrderPayParamsBean orderPayParamsBean = new OrderPayParamsBean();
    /**
     * The bundle gets no "position" key, so a fragment made here keeps position 0 and requests
     * list type "0".
     */
    public static OrderListFragment newInstance() {
        Bundle args = new Bundle();
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_recyclerview;
    }

    @Override
    protected void initEventAndData() {
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Falls back to 0 when the key is absent.
            position = arguments.getInt("position", 0);
        }
        // 初始化RecyclerView
        initRecyclerView();

        rvAdapter = new BaseRVAdapter<OrderListBean>(R.layout.item_shop_order) {
            @Override
            public void onBindVH(BaseRVHolder holder, OrderListBean data, int position) {
                CircleImageView civ_head = holder.getView(R.id.civ_head);
                ImageUtil.load(civ_head, data.getMerchant_logo());
                initItemGood(holder, data);
                // Every action button is hidden before the status switch, because holders are
                // recycled. Without this, a holder that last showed a status-1 order would keep
                // its pay button on a status-4 row. Click listeners are attached here so taps
                // reach onItemChildClick.
                holder.setVisible(R.id.tv_order_deliver_remind, false)
                        .setVisible(R.id.tv_order_cancel, false)
                        .setVisible(R.id.tv_order_pay, false)
                        .setVisible(R.id.tv_logistics, false)
                        .setVisible(R.id.tv_receiving, false)
                        .setVisible(R.id.tv_del, false)
                        .setVisible(R.id.tv_buy_again, false)
                        .addOnClickListener(R.id.tv_order_deliver_remind)
                        .addOnClickListener(R.id.tv_order_cancel)
                        .addOnClickListener(R.id.tv_order_pay)
                        .addOnClickListener(R.id.tv_logistics)
                        .addOnClickListener(R.id.tv_receiving)
                        .addOnClickListener(R.id.tv_del)
                        .addOnClickListener(R.id.tv_buy_again)
                        .setText(R.id.tv_name, data.getMerchant_name())
                        .setText(R.id.tv_status, data.getStatus_text())
                        .setText(R.id.time_tv, DateTransformUtil.getFormatStr(data.getAdd_time(), DateTransformUtil.FORMAT_YMDHMS_CN_EN_NO_SECOND3))
                        .setText(R.id.tv_order_number, "订单号" + data.getOrder_sn())
                        .setText(R.id.goods_num_tv, String.format("共%d件商品", data.getGoodsCount()))
                        .setText(R.id.total_price_tv, String.format("需付:￥%s", data.getTotal_price()));
                // Only statuses 1, 2, 3, 4 and 9 reveal buttons, and any other status leaves the
                // row with none. For example, status 3 shows the logistics and receipt buttons,
                // and status 9 shows only delete.
                switch (data.getStatus()) {
                    case 1://待付款
                        holder.setVisible(R.id.tv_order_cancel, true)
                                .setVisible(R.id.tv_order_pay, true);
                        break;
                    case 2://待发货
                        holder.setVisible(R.id.tv_order_deliver_remind, true);
                        break;
                    case 3://待收货
                        holder.setVisible(R.id.tv_logistics, true)
                                .setVisible(R.id.tv_receiving, true);
                        break;
                    case 4://已完成
                        holder.setVisible(R.id.tv_del, true)
                                .setVisible(R.id.tv_buy_again, true);
                        break;
                    case 9://已取消
                        holder.setVisible(R.id.tv_del, true);
                        break;
                }
            }

        };
        // Puts a 10dp gray gap between orders, converted to pixels for the screen density.
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(mContext.getResources().getColor(R.color.gray_f5f5f5), DisplayUtil.dip2px(mContext, 10)));
        mRecyclerView.setAdapter(rvAdapter);
        // Passes the same adapter to the base class, which orderList later fills through
        // setAdapterData.
        setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener(this);
        rvAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Builds a new goods adapter on each bind of an order row. Tapping any goods line opens the
     * detail of the enclosing order, not of that goods item.
     */
    private void initItemGood(BaseRVHolder holder, OrderListBean data) {
        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
        BaseRVAdapter<OrderListBean.GoodsListBean> rvGoodsAdapter = new BaseRVAdapter<OrderListBean.GoodsListBean>(R.layout.item_order_good) {
            @Override
            public void onBindVH(BaseRVHolder holder, OrderListBean.GoodsListBean data, int position) {
                AppCompatImageView iv_good = holder.getView(R.id.iv_good);
                ImageUtil.load(iv_good, data.getThumb_image());
                // The spec line joins the spec name, three spaces, the count and "件". For example,
                // spec "Red" with num 2 shows "Red   2件".
                holder.setText(R.id.tv_name, data.getGoods_name())
                        .setText(R.id.tv_spec_key_name, data.getSpec_key_name() + "   " + data.getNum() + "件")
                        .setText(R.id.tv_price, "￥" + data.getPrice());
            }
        };
        mRecyclerView.setAdapter(rvGoodsAdapter);
        rvGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (data != null) {
                OrderDetailActivity.start(mContext, data.getId());
            }
        });
        // Loads the goods last, after the adapter and its click listener are in place.
        rvGoodsAdapter.setNewData(data.getGoodsList());
    }

    @Override
    protected void lazyLoad() {
        // The first visible load goes through getData(true).
        loadData();
    }

    private void loadData() {
        getData(true);
    }


    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        // Positions 0 to 5 map to the same digit as a string, and any other value keeps "0". For
        // example, position 4 sends "4" and position 8 sends "0". Page and page size pass to the
        // presenter unchanged.
        String order_list_type = "0";
        switch (position) {
            case 0:
                order_list_type = "0";
                break;
            case 1:
                order_list_type = "1";
                break;
            case 2:
                order_list_type = "2";
                break;
            case 3:
                order_list_type = "3";
                break;
            case 4:
                order_list_type = "4";
                break;
            case 5:
                order_list_type = "5";
                break;
        }
        mPresenter.orderList(order_list_type, mPage, mPageSize);
    }

    @Override
    public void orderList(List<OrderListBean> orderList) {
        setAdapterData(rvAdapter, orderList);
    }

    @Override
    public void orderDel(Object result) {
        // Removes the row recorded when the delete was confirmed. This relies on the list not
        // shifting between the confirmation and this answer.
        rvAdapter.remove(curPosition);
    }

    @Override
    public void orderCancel(Object result) {
        // Same index rule as orderDel: curPosition was set in the cancel dialog just before the
        // request.
        rvAdapter.remove(curPosition);

    }

    /**
     * Cancel and delete answer without data: the row goes as in orderCancel / orderDel.
     */
    @Override
    public void showSuccessByDataNull() {
        // Resetting requestType to 0 afterwards means a later data-less success from some other
        // request does not remove a row again.
        if (requestType == 1 || requestType == 2) {
            orderDel(null);
        }
        requestType = 0;
    }

    @Override
    public void orderCallSendGoods(Object result) {
    }


    @Override
    public void orderAcceptGoods(String result) {
        // Confirming receipt changes the order's status, so the whole list reloads instead of one
        // row being removed.
        onRefresh(refreshLayout);
    }

    @Override
    public void goodsCartAddBatch(String result) {
        // Posts 0 under the "tag_refresh_goodscart" tag so that subscribers to that tag can reload
        // the cart.
        EventBus.getDefault().post(0, "tag_refresh_goodscart");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem may return null for an index outside the list, and in that case nothing opens.
        OrderListBean item = rvAdapter.getItem(position);
        if (item != null) {
            OrderDetailActivity.start(mContext, item.getId());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderListBean item = rvAdapter.getItem(position);
        if (item != null) {
            switch (view.getId()) {
                case R.id.tv_buy_again:
                    List<OrderBuyAgainParamsBean> orderBuyAgainParamsBeans = new ArrayList<>();
                    // With no goods, no request is sent. Otherwise there is one entry per goods
                    // line, with sku_id turned into a string. For example, two goods lines become
                    // a JSON array of two objects, each with sku_id and num.
                    if (EmptyUtil.isNotEmpty(item.getGoodsList())) {
                        for (int i = 0; i < item.getGoodsList().size(); i++) {
                            OrderBuyAgainParamsBean params = new OrderBuyAgainParamsBean();
                            params.sku_id = item.getGoodsList().get(i).getSku_id() + "";
                            params.num = item.getGoodsList().get(i).getNum();
                            orderBuyAgainParamsBeans.add(params);
                        }
                        mPresenter.goodsCartAddBatch(new Gson().toJson(orderBuyAgainParamsBeans));
                    }
                    break;
                case R.id.tv_del:
                    new PromptDialog(mContext)
                            .setTitle("温馨提示")
                            .setContent("确定删除订单？")
                            .setNegativeButton("取消", R.color.gray_999999)
                            .setPositiveButton("确定", R.color.main_color)
                            .setOnButtonClickListener((dialog, isPositiveClick) -> {
                                if (isPositiveClick) {
                                    // requestType is read by showSuccessByDataNull; 2 marks this
                                    // as a delete request and 1 as a cancel request.
                                    requestType = 2;
                                    // Records the tapped index only once the user confirms, so
                                    // cancelling the dialog leaves curPosition as it was.
                                    curPosition = position;
                                    mPresenter.orderDel(item.getId());
                                }
                            })
                            .show();
                    break;
                case R.id.tv_logistics:
                    OrderExpressActivity.start(mContext, item.getId());
                    break;
                case R.id.tv_order_cancel:
                    new PromptDialog(mContext)
                            .setTitle("温馨提示")
                            .setContent("确定取消订单？")
                            .setNegativeButton("取消", R.color.gray_999999)
                            .setPositiveButton("确定", R.color.main_color)
                            .setOnButtonClickListener((dialog, isPositiveClick) -> {
                                if (isPositiveClick) {
                                    // Marks this as a cancel request for showSuccessByDataNull.
                                    // curPosition then records the row to remove.
                                    requestType = 1;
                                    curPosition = position;
                                    mPresenter.orderCancel(item.getId());
                                }
                            })
                            .show();
                    break;
                case R.id.tv_order_deliver_remind:
                    mPresenter.orderCallSendGoods(item.getId());
                    break;
                case R.id.tv_order_pay:
                    // The label order fixes the index seen below: 0 is WeChat and 1 is Alipay.
                    String[] list_order_pay = new String[]{"微信支付", "支付宝支付"};
                    new BottomListDialog()
                            .setTitle("请选择支付方式")
                            .setData(Arrays.asList(list_order_pay))
                            .setOnItemClickListener((dialog, data, index) ->
                            {
                                // Index 0 sends charge type "1" and index 1 sends "2". Both
                                // branches then handle the answer the same way.
                                switch (index) {
                                    case 0:
                                        orderPayParamsBean.setCharge_type( "1");
                                        getPresenter().orderPay(item.getId(), orderPayParamsBean.charge_type).subscribe(new RxCallback<OrderPayBean>() {
                                            @Override
                                            public void onSuccess(@Nullable OrderPayBean data) {
                                                if (data != null) {
                                                    // The payment app is chosen from the charge type in
                                                    // the server's answer, not the one that was sent. An
                                                    // answer with any other type starts nothing.
                                                    if ("1".equals(data.getCharge_type())) {
                                                        wxPay(data);
                                                    } else if ("2".equals(data.getCharge_type())) {
                                                        aliPay(data.getAlipay());
                                                    }
                                                }
                                            }
                                        });
                                        break;
                                    case 1:
                                        orderPayParamsBean.setCharge_type("2");
                                        getPresenter().orderPay(item.getId(), orderPayParamsBean.charge_type).subscribe(new RxCallback<OrderPayBean>() {
                                            @Override
                                            public void onSuccess(@Nullable OrderPayBean data) {
                                                if (data != null) {
                                                    if ("1".equals(data.getCharge_type())) {
                                                        wxPay(data);
                                                    } else if ("2".equals(data.getCharge_type())) {
                                                        aliPay(data.getAlipay());
                                                    }
                                                }
                                            }
                                        });
                                        break;
                                }
                            })
                            .show(mActivity);
                    break;
                case R.id.tv_receiving:
                    mPresenter.orderAcceptGoods(item.getId());
                    break;
            }
        }
    }

    /**
     * Receives the WeChat result once wxPay has registered it. Cancel and error show a toast and
     * pass false, which leaves the list as it is.
     */
    WXPayListener mWXPayListener = new WXPayListener() {
        @Override
        public void onPaySuccess() {
            Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
            setResultAndFinish(true);
        }

        @Override
        public void onPayCancel() {
            Toast.makeText(mContext, "用户取消了支付", Toast.LENGTH_SHORT).show();
            setResultAndFinish(false);
        }

        @Override
        public void onPayError(String msg) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            setResultAndFinish(false);
        }
    };

    /**
     * Builds the payment request from the wechat block of the server answer and hands it to the
     * WeChat SDK. A null bean does nothing.
     */
    public void wxPay(OrderPayBean bean) {
        if (bean != null) {
            IWXAPI WXAPI = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
            WXAPI.registerApp("YOUR_WECHAT_APP_ID");
            // 将该app注册到微信
            PayReq request = new PayReq();
            request.appId = bean.getWechat().getAppid();
            request.partnerId = bean.getWechat().getPartnerid();
            request.prepayId = bean.getWechat().getPrepayid();
            // The package field is a fixed value, not taken from the server answer.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = bean.getWechat().getNoncestr();
            request.timeStamp = bean.getWechat().getTimestamp();
            request.sign = bean.getWechat().getSign();
            // Registered before sendReq so that the payment result is delivered to this fragment's
            // listener.
            WXPayListener.WXPayListenerManage.setmWXPayListener(mWXPayListener);
            WXAPI.sendReq(request);
        }
    }

    @SuppressLint("CheckResult")
    private void aliPay(final String orderInfo) {
        // payV2 blocks while the Alipay flow runs, so it runs on a new thread, and its result is
        // handled on the main thread.
        Observable.create((ObservableEmitter<Map<String, String>> emitter) ->
        {
            PayTask alipay = new PayTask(mActivity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            // Skips emitting when the subscriber is already disposed.
            if (!emitter.isDisposed()) {
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((Map<String, String> payResultMap) ->
        {
            PayResult payResult = new PayResult(payResultMap);
            L.i(payResult.toString());
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // Only status "9000" counts as success: it reloads the list and shows a toast. "6001"
            // and every other status take the same path, with no list change.
            if (TextUtils.equals(resultStatus, "9000")) {
                setResultAndFinish(true);
                ToastUtil.s("支付成功");
            } else if (TextUtils.equals(resultStatus, "6001")) {
                setResultAndFinish(false);
            } else {
                setResultAndFinish(false);
            }
        });
    }

    /**
     * Only success has an effect, which is reloading the list. false does nothing.
     */
    public void setResultAndFinish(boolean isSuccess) {
        if (isSuccess) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus before the base class tears down, matching the register in
        // initEventAndData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
