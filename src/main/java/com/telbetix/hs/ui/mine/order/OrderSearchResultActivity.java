/*
 * Lists the orders that match a search keyword and lets the user act on each one. The keyword
 * comes from the launching Intent or the search box, and every load passes it to the presenter,
 * whose orderSearchList callback fills the list. Row buttons call the presenter to cancel, delete,
 * remind, confirm receipt, pay or buy again. Cancel and delete first store the tapped position and
 * a request type, so the matching row can be removed when the reply arrives. Payment asks the
 * presenter for a charge, hands the reply to the WeChat or Alipay SDK, and reloads the list on
 * success.
 */
package com.telbetix.hs.ui.mine.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.mirkowu.statusbarutil.StatusBarUtil;
import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshActivity;
import com.telbetix.hs.bean.OrderBuyAgainParamsBean;
import com.telbetix.hs.bean.OrderListBean;
import com.telbetix.hs.bean.OrderPayBean;
import com.telbetix.hs.bean.OrderPayParamsBean;
import com.telbetix.hs.bean.PayResult;
import com.telbetix.hs.db.RecordsDao;
import com.telbetix.hs.listener.WXPayListener;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.order.contract.OrderSearchContract;
import com.telbetix.hs.ui.mine.order.presenter.OrderSearchPresenter;
import com.telbetix.hs.ui.special.goodsdetail.GoodsAttrAdapter;
import com.telbetix.hs.utils.DateTransformUtil;
import com.telbetix.hs.utils.ImageUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.dialog.BottomListDialog;
import com.dorrivex.baselibrary.dialog.PromptDialog;
import com.dorrivex.baselibrary.utils.AppUtil;
import com.dorrivex.baselibrary.utils.ContextUtil;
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
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class OrderSearchResultActivity extends RefreshActivity<OrderSearchPresenter> implements OrderSearchContract.Display, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private GoodsAttrAdapter attrAdapter;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.iv_search)
    AppCompatImageView ivSearch;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;
    @BindView(R.id.tv_cancel)
    AppCompatTextView tvCancel;
    @BindView(R.id.mBottomDivider)
    View mBottomDivider;
    @BindView(R.id.mLayoutCenter)
    FrameLayout mLayoutCenter;
    @BindView(R.id.mLayoutLeft)
    LinearLayout mLayoutLeft;
    @BindView(R.id.mLayoutRight)
    LinearLayout mLayoutRight;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRootView)
    LinearLayout mRootView;
    @BindView(R.id.mStatusBar)
    View mStatusBar;
    @BindView(R.id.mTitleTextView)
    TextView mTitleTextView;
    /**
     * The keyword for every load: set from the Intent, then replaced on each search action, and
     * read by getData, so it must be set before loadData runs.
     */
    private String searchKeywords;

    /**
     * Puts the keyword under the "keywords" extra, which initialize reads back into searchKeywords
     * and the search box.
     */
    public static void start(Context context, String keywords) {
        Intent starter = new Intent(context, OrderSearchResultActivity.class);
        starter.putExtra("keywords", keywords);
        context.startActivity(starter);
    }

    /**
     * Search history store, created in initialize and used only by searchActiveByKeywords.
     */
    private RecordsDao recordsDao;


    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // No toolbar builder is supplied; back and cancel are the layout's own views, handled in
        // onViewClicked.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search_result;
    }

    @Override
    protected void initialize() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarColor(getActivity(), ContextUtil.getColor(R.color.colorPrimary));
        StatusBarUtil.setStatusBarLightMode(getActivity(), StatusBarUtil.setStatusBarLightMode(getActivity()));
        recordsDao = new RecordsDao(this);
        Intent intent = getIntent();
        if (intent != null) {
            searchKeywords = intent.getStringExtra("keywords");
            // The box starts with the launch keyword, so a search action without edits repeats the
            // same query.
            etSearch.setText(searchKeywords);
        }
        // loadData comes last because results go to mAdapter, which initView sets through
        // setAdapter.
        initRecyclerView();
        initView();
        loadData();
    }

    private void initView() {
        // Returns true for the search action even when the keyword is empty, so the action is
        // consumed; any other action returns false and keeps its default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean isSuccess = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed, so a box holding only spaces counts as empty and the current results
                // stay.
                searchKeywords = etSearch.getText().toString().trim();
                // Only a non-empty keyword gets recorded, and the list is reloaded for it.
                if (!TextUtils.isEmpty(searchKeywords)) {
                    searchActiveByKeywords(searchKeywords);
                    loadData();
                }
                isSuccess = true;
            }
            return isSuccess;
        });
        rvAdapter = new BaseRVAdapter<OrderListBean>(R.layout.item_shop_order) {
            @Override
            public void onBindVH(BaseRVHolder holder, OrderListBean data, int position) {
                // Rows are reused, so every action button is hidden before the status switch shows
                // some; without this, a row that showed pay buttons could keep them on a completed
                // order. addOnClickListener sends taps on these buttons to onItemChildClick, and
                // the format strings fill in the goods count and the total price.
                CircleImageView civ_head = holder.getView(R.id.civ_head);
                //商家头像
                ImageUtil.load(civ_head, data.getMerchant_logo());
                //商品列表
                //商品信息
                initItemGood(holder, data);
                //设置操作项可见状态为隐藏
                holder.setVisible(R.id.tv_order_deliver_remind, false)
                        .setVisible(R.id.tv_order_cancel, false)
                        .setVisible(R.id.tv_order_pay, false)
                        .setVisible(R.id.tv_logistics, false)
                        .setVisible(R.id.tv_receiving, false)
                        .setVisible(R.id.tv_del, false)
                        .setVisible(R.id.tv_buy_again, false)
                        //添加订单操作点击事件监听
                        .addOnClickListener(R.id.tv_order_deliver_remind)
                        .addOnClickListener(R.id.tv_order_cancel)
                        .addOnClickListener(R.id.tv_order_pay)
                        .addOnClickListener(R.id.tv_logistics)
                        .addOnClickListener(R.id.tv_receiving)
                        .addOnClickListener(R.id.tv_del)
                        .addOnClickListener(R.id.tv_buy_again)
                        //商家名称
                        .setText(R.id.tv_name, data.getMerchant_name())
                        .setText(R.id.tv_status, data.getStatus_text())
                        .setText(R.id.time_tv, DateTransformUtil.getFormatStr(data.getAdd_time(), DateTransformUtil.FORMAT_YMDHMS_CN_EN_NO_SECOND3))
                        .setText(R.id.tv_order_number, "订单号" + data.getOrder_sn())
                        .setText(R.id.goods_num_tv, String.format("共%d件商品", data.getGoodsCount()))
                        .setText(R.id.total_price_tv, String.format("需付:￥%s", data.getTotal_price()));
                // Only the buttons for the row's status become visible; a status outside the
                // listed cases shows none. For example, status 3 shows logistics and confirm
                // receipt.
                switch (data.getStatus()) {
                    case 1://1 待付款
                        //取消订单，订单支付显示
                        holder.setVisible(R.id.tv_order_cancel, true)
                                .setVisible(R.id.tv_order_pay, true);
                        break;
                    case 2://2 待发货
                        //催发货显示
                        holder.setVisible(R.id.tv_order_deliver_remind, true);
                        break;
                    case 3://3 待收货
                        //物流，确认收货显示
                        holder.setVisible(R.id.tv_logistics, true)
                                .setVisible(R.id.tv_receiving, true);
                        break;
                    case 4://4 已完成
                        //删除，再次购买显示
                        holder.setVisible(R.id.tv_del, true)
                                .setVisible(R.id.tv_buy_again, true);
                        break;
                    case 9: //9 已取消
                        //删除
                        holder.setVisible(R.id.tv_del, true);
                        break;
                    default:
                        break;
                }
            }
        };
        // Puts a 10dp gap, converted to pixels, between order cards.
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(getResources().getColor(R.color.gray_f5f5f5), DisplayUtil.dip2px(this, 10)));
        mRecyclerView.setAdapter(rvAdapter);
        // rvAdapter becomes the base class's mAdapter, so orderSearchList and the child-click
        // handlers work on the same list.
        setAdapter(rvAdapter);
        //item点击监听
        rvAdapter.setOnItemClickListener(this);
        rvAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Outer adapter, one row per order; built in initView.
     */
    private BaseRVAdapter<OrderListBean> rvAdapter;

    /**
     * Fills the goods list nested in an order row. The local mRecyclerView is the row's own list,
     * not the activity's field. A new adapter is made on each bind, and tapping any goods line
     * opens the detail of the whole order, as a tap on the row does.
     */
    private void initItemGood(BaseRVHolder holder, OrderListBean data) {
        RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
        BaseRVAdapter<OrderListBean.GoodsListBean> rvGoodsAdapter = new BaseRVAdapter<OrderListBean.GoodsListBean>(R.layout.item_order_good) {
            @Override
            public void onBindVH(BaseRVHolder holder, OrderListBean.GoodsListBean data, int position) {
                AppCompatImageView iv_good = holder.getView(R.id.iv_good);
                //商品图片
                ImageUtil.load(iv_good, data.getThumb_image());
                holder.setText(R.id.tv_name, data.getGoods_name())
                        .setText(R.id.tv_spec_key_name, data.getSpec_key_name())
                        .setText(R.id.tv_price, "￥" + data.getPrice());
            }
        };
        mRecyclerView.setAdapter(rvGoodsAdapter);
        rvGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // data here is the order captured from this bind, not a goods line.
            if (data != null) {
                OrderDetailActivity.start(this, data.getId());
            }
        });
        // The listener is set before the data so the first taps are handled.
        rvGoodsAdapter.setNewData(data.getGoodsList());
    }

    @Override
    public void orderSearchList(List<OrderListBean> orderList) {
        // Replaces the whole list; there is no paging, as getData ignores its page arguments.
        mAdapter.setNewData(orderList);
    }

    /**
     * Adapter position of the row a confirmed cancel or delete applies to; -1 until a confirm tap,
     * and set only in the dialog callbacks.
     */
    private int curPosition = -1;

    @Override
    public void orderDel(Object result) {
        rvAdapter.remove(curPosition);
    }

    @Override
    public void orderCancel(Object result) {
        rvAdapter.remove(curPosition);
    }

    @Override
    public void orderCallSendGoods(Object result) {

    }

    @Override
    public void orderAcceptGoods(String result) {
        // Confirming receipt changes the order's status and buttons, so the whole list is reloaded
        // instead of one row being patched.
        onRefresh(refreshLayout);
    }

    /**
     * The cart is changed elsewhere; this screen only posts the tagged event so cart views reload,
     * and its own list stays as it is.
     */
    @Override
    public void goodsCartAddBatch(String result) {
        //刷新购物车数据
        EventBus.getDefault().post(0, "tag_refresh_goodscart");
    }

    @Override
    public void showSuccessByDataNull() {
        // requestType 1 (cancel) or 2 (delete), set in the confirm dialogs, removes the tapped row
        // when the server replies with no data. It is reset to 0 afterwards, so a later empty
        // reply to another request removes nothing.
        super.showSuccessByDataNull();
        switch (requestType) {
            case 1:
                rvAdapter.remove(curPosition);
                break;
            case 2:
                rvAdapter.remove(curPosition);
                break;
            default:
                break;
        }
        requestType = 0;
    }

    /**
     * One params object is reused for every payment; its charge_type is overwritten each time a
     * method is picked.
     */
    private OrderPayParamsBean orderPayParamsBean = new OrderPayParamsBean();

    private void loadData() {
        getData(true);
    }

    /**
     * Page, size and progress flag are unused: the search returns all matches in one call.
     */
    @Override
    public void getData(int mPage, int mPageSize, boolean showProgressBar) {
        //订单列表
        mPresenter.orderSearchList(searchKeywords);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem can return null for a stale position, so the detail is only opened for a real
        // item.
        OrderListBean item = rvAdapter.getItem(position);
        if (item != null) {
            OrderDetailActivity.start(this, item.getId());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderListBean item = rvAdapter.getItem(position);
        if (item != null) {
            switch (view.getId()) {
                case R.id.tv_order_deliver_remind://催发货
                    mPresenter.orderCallSendGoods(item.getId());
                    break;
                case R.id.tv_order_cancel://取消订单
                    // The cancel runs only after confirmation, and requestType and curPosition are
                    // set before the call so the reply handlers know which row to remove.
                    new PromptDialog(this)
                            .setTitle("温馨提示")
                            .setContent("确定取消订单？")
                            .setNegativeButton("取消", R.color.gray_999999)
                            .setPositiveButton("确定", R.color.main_color)
                            .setOnButtonClickListener((dialog, isPositiveClick) -> {
                                if (isPositiveClick) {
                                    requestType = 1;
                                    curPosition = position;
                                    mPresenter.orderCancel(item.getId());
                                }
                            })
                            .show();
                    break;
                case R.id.tv_order_pay://支付
                    // The dialog index picks the charge type: 0 sends "1" (WeChat), 1 sends "2"
                    // (Alipay).
                    String[] list_order_pay = {"微信支付", "支付宝支付"};
                    new BottomListDialog()
                            .setTitle("请选择支付方式")
                            .setData(Arrays.asList(list_order_pay))
                            .setOnItemClickListener((dialog, data, index) -> {
                                switch (index) {
                                    case 0://微信
                                        orderPayParamsBean.setCharge_type("1");
                                        // The SDK is chosen from the charge type in the server's
                                        // reply, not from the tapped index; a null reply or any
                                        // other type starts no payment.
                                        mPresenter.orderPay(item.getId(), orderPayParamsBean.charge_type)
                                                .subscribe(new RxCallback<OrderPayBean>() {
                                                    @Override
                                                    public void onSuccess(@Nullable OrderPayBean data) {
                                                        if (data != null) {
                                                            //支付下单回调
                                                            if ("1".equals(data.getCharge_type())) {
                                                                //支付方式 1:微信 2:支付宝
                                                                wxPay(data);
                                                            } else if ("2".equals(data.getCharge_type())) {
                                                                aliPay(data.getAlipay());
                                                            }
                                                        }
                                                    }
                                                });
                                        break;
                                    case 1://支付宝
                                        orderPayParamsBean.setCharge_type("2");
                                        mPresenter.orderPay(item.getId(), orderPayParamsBean.charge_type)
                                                .subscribe(new RxCallback<OrderPayBean>() {
                                                    @Override
                                                    public void onSuccess(@Nullable OrderPayBean data) {
                                                        if (data != null) {
                                                            //支付下单回调
                                                            if ("1".equals(data.getCharge_type())) {
                                                                //支付方式 1:微信 2:支付宝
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
                            .show(this);
                    break;
                case R.id.tv_logistics://查看物流
                    OrderExpressActivity.start(this, item.getId());
                    break;
                case R.id.tv_receiving://确认收货
                    // Unlike cancel and delete there is no dialog; orderAcceptGoods reloads the
                    // list when it succeeds.
                    mPresenter.orderAcceptGoods(item.getId());
                    break;
                case R.id.tv_del://删除
                    new PromptDialog(this)
                            .setTitle("温馨提示")
                            .setContent("确定删除订单？")
                            .setNegativeButton("取消", R.color.gray_999999)
                            .setPositiveButton("确定", R.color.main_color)
                            .setOnButtonClickListener((dialog, isPositiveClick) -> {
                                if (isPositiveClick) {
                                    //删除订单
                                    requestType = 2;
                                    curPosition = position;
                                    mPresenter.orderDel(item.getId());
                                }
                            })
                            .show();
                    break;
                case R.id.tv_buy_again://再次购买
                    // Builds one entry per goods line with its sku id as a string and its
                    // quantity, then sends them in one call as a JSON array. For example, two
                    // goods lines become a two-object array; an order with no goods sends nothing.
                    List<OrderBuyAgainParamsBean> orderBuyAgainParamsBeans = new ArrayList<>();
                    if (EmptyUtil.isNotEmpty(item.getGoodsList())) {
                        for (int j = 0; j < item.getGoodsList().size(); j++) {
                            OrderBuyAgainParamsBean params = new OrderBuyAgainParamsBean();
                            params.sku_id = item.getGoodsList().get(j).getSku_id() + "";
                            params.num = item.getGoodsList().get(j).getNum();
                            orderBuyAgainParamsBeans.add(params);

                        }
                        //订单再次购买订单中所有商品
                        //加入进购物车
                        mPresenter.goodsCartAddBatch(new Gson().toJson(orderBuyAgainParamsBeans));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Saves a non-empty keyword to history unless it is already stored, then hides the keyboard,
     * which happens even for an empty keyword.
     */
    private void searchActiveByKeywords(String keywords) {
        //记录搜索内容
        if (!TextUtils.isEmpty(keywords)) {
            if (!TextUtils.isEmpty(keywords) && !recordsDao.isHasRecord(keywords)) {
                //记录已经保存的，不再保存重复记录
                recordsDao.addRecords(keywords);
            }
        }
        AppUtil.hideSoftKeyboard(etSearch);
    }


    /**
     * Back and cancel both close the screen.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
            case R.id.tv_cancel://取消
                finish();
                break;
        }
    }

    /**
     * Builds the WeChat pay request from the wechat block of the server reply; "Sign=WXPay" is the
     * fixed package value for WeChat app payment. The result arrives later through mWXPayListener,
     * not from sendReq.
     */
    public void wxPay(OrderPayBean bean) {
        if (bean != null) {
            IWXAPI WXAPI = WXAPIFactory.createWXAPI(this.getActivity(), WECHAT_APP_ID);
            // The app is registered with the SDK before any request is sent.
            WXAPI.registerApp(WECHAT_APP_ID);
            PayReq request = new PayReq();
            request.appId = bean.getWechat().getAppid();
            request.partnerId = bean.getWechat().getPartnerid();
            request.prepayId = bean.getWechat().getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = bean.getWechat().getNoncestr();
            request.timeStamp = bean.getWechat().getTimestamp();
            request.sign = bean.getWechat().getSign();
            // The listener is stored before sendReq so the payment result can reach this screen.
            WXPayListener.WXPayListenerManage.setmWXPayListener(mWXPayListener);
            WXAPI.sendReq(request);
        }
    }

    /**
     * Each outcome shows a toast and passes success to setResultAndFinish, which reloads the list
     * only on success.
     */
    WXPayListener mWXPayListener = new WXPayListener() {
        @Override
        public void onPaySuccess() {
            Toast.makeText(OrderSearchResultActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            setResultAndFinish(true);
        }

        @Override
        public void onPayCancel() {
            Toast.makeText(OrderSearchResultActivity.this, "用户取消了支付", Toast.LENGTH_SHORT).show();
            setResultAndFinish(false);
        }


        @Override
        public void onPayError(String errorMsg) {
            Toast.makeText(OrderSearchResultActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            setResultAndFinish(false);
        }
    };

    /**
     * payV2 blocks while the payment runs, so it is called on a new thread and the result map is
     * parsed on the main thread. The returned subscription is not kept.
     */
    @SuppressLint("CheckResult")
    private void aliPay(String orderInfo) {
        //异步处理
        Observable.create((ObservableOnSubscribe<Map<String, String>>) e -> {
            //获取PayTask支付对象
            PayTask alipay = new PayTask(this);
            //调用支付接口
            final Map<String, String> result = alipay.payV2(orderInfo, true);
            // A disposed stream gets no value, so nothing downstream runs after disposal.
            if (!e.isDisposed()) {
                e.onNext(result);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payResultMap -> {
                    //解析支付结果
                    PayResult payResult = new PayResult(payResultMap);
                    // 支付结果返回的信息
                    L.i(payResult.toString());
                    String result = payResult.getResult();
                    // resultStatus为非"9000"则代表可能支付失败
                    String resultStatus = payResult.getResultStatus();
                    // Only "9000" reloads the list and shows a toast; "6001" and every other
                    // status pass false and leave the list unchanged.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // "9000"代表支付成功
                        setResultAndFinish(true);
                        ToastUtil.s("支付成功");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        //6001 用户中途取消
                        setResultAndFinish(false);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        setResultAndFinish(false);
                    }

                });
    }

    /**
     * Reloads the list only when isSuccess is true; a false call does nothing and the activity
     * stays open.
     */
    public void setResultAndFinish(boolean isSuccess) {
        if (isSuccess) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the register in initialize.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }
}
