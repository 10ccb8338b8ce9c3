/*
 * Shows the shopping cart as a sectioned list of merchant headers and goods lines, with a
 * hot-selling list below it and a countdown to the order cutoff. Data arrives through
 * ShopCartPresenter observables. Checkbox changes from the section adapter, the select-all row and
 * each reload all end in updateTotalMoney, which sums the checked lines into the total label.
 * Checkout and delete both scan the section list for checked goods lines and build a request
 * string from them. A successful delete, or an event on tag_refresh_goodscart, reloads the list
 * and the cart count, and tapping a goods line opens an edit dialog with its current specs
 * preselected.
 */
package com.telbetix.hs.ui.shopcart;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshFragment;
import com.telbetix.hs.bean.GoodsCartListBean;
import com.telbetix.hs.bean.GoodsDetailBean;
import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.bean.MySection;
import com.telbetix.hs.bean.ShopCartBean;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.mine.order.OrderPreviewActivity;
import com.telbetix.hs.ui.special.goodsdetail.GoodsAttrAdapter;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailPresenter;
import com.telbetix.hs.utils.DateTransformUtil;
import com.telbetix.hs.utils.NumberUtil;
import com.telbetix.hs.utils.TimeManager;
import com.dorrivex.baselibrary.utils.ToastUtil;

import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 目  的: 购物车页面
 */
public class ShopCartFragment extends RefreshFragment<ShopCartPresenter> implements BaseQuickAdapter.OnItemChildClickListener {
    Unbinder unbinder;
    @BindView(R.id.mRecyclerViewTop)
    RecyclerView mRecyclerViewTop;
    @BindView(R.id.mRecyclerViewBottom)
    RecyclerView mRecyclerViewBottom;
    @BindView(R.id.tv_confirm)
    AppCompatTextView tvConfirm;
    @BindView(R.id.cb_total_all)
    CheckBox cbTotalAll;
    @BindView(R.id.ll_total_all)
    LinearLayout llTotalAll;
    @BindView(R.id.tv_total_money)
    AppCompatTextView tvTotalMoney;
    @BindView(R.id.tv_coupon_money)
    AppCompatTextView tvCouponMoney;
    @BindView(R.id.ll_money_detail)
    LinearLayout llMoneyDetail;
    @BindView(R.id.tv_delete)
    AppCompatTextView tvDelete;
    @BindView(R.id.tv_edit)
    AppCompatTextView tvEdit;
    @BindView(R.id.v_delete)
    View vDelete;
    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;
    @BindView(R.id.tv_backtop)
    AppCompatTextView tvBacktop;
    @BindView(R.id.nestscrollview)
    NestedScrollView nestscrollview;

    /**
     * Holds a flat MySection list: one header per merchant, followed by that merchant's goods
     * lines. Check flags live on the beans themselves, so the row UI, the totals and the
     * checkout/delete scans all read the same state.
     */
    private ShopCartTopAdapter sectionAdapter;
    private ShopCartBottomAdapter bottomAdapter;
    /**
     * Flipped only by the edit button. While true, the money detail and confirm button are hidden
     * and the delete button is shown.
     */
    private boolean isDeleteMode;//编辑模式

    /**
     * Cancelled in onDestroy so it stops writing to tvTime after the fragment is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * One instance is reused for every edit dialog and refilled with the tapped goods' spec list
     * each time.
     */
    private GoodsAttrAdapter attrAdapter;

    public static ShopCartFragment newInstance() {
        Bundle args = new Bundle();
        ShopCartFragment fragment = new ShopCartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopcart;
    }

    @Override
    protected void initEventAndData() {
        // Registered here so refresh(int) receives tag_refresh_goodscart events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        // The countdown starts from the time TimeManager reports for the server, not from the
        // device clock.
        long startTime = TimeManager.getInstance().getServiceTime();
        long endTime = DateTransformUtil.str2Date(DateTransformUtil.getPreDay(Calendar.getInstance()), DateTransformUtil.FORMAT_YMD).getTime();
        // Counts down from the server time to midnight at the end of today (getPreDay gives the
        // next day's date), ticking each second.
        countDownTimer = new CountDownTimer(endTime - startTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText("距截单    " + DateTransformUtil.formatMs(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
            }
        }.start();

        // Starts with null data; getData fills the rows.
        sectionAdapter = new ShopCartTopAdapter(R.layout.item_shopcart_section_content, R.layout.item_shopcart_section_head, null);
        mRecyclerViewTop.setAdapter(sectionAdapter);
        // Nested scrolling is turned off on both lists so they scroll together inside the
        // NestedScrollView rather than on their own.
        mRecyclerViewTop.setNestedScrollingEnabled(false);

        attrAdapter = new GoodsAttrAdapter(R.layout.item_goods_attr);
        // headCheck copies a header's checked state to every goods line with the same merchant id.
        // For example, unchecking merchant 7 unchecks all of merchant 7's lines and leaves other
        // merchants untouched.
        sectionAdapter.setCustomCheckListener(new ShopCartTopAdapter.CustomCheckListener() {
            @Override
            public void headCheck(GoodsCartListBean bean) {
                List<MySection> data = sectionAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (!data.get(i).isHeader) {
                        GoodsCartListBean.DataBean dataBean = data.get(i).t;
                        if (dataBean.getMerchant_id() == bean.getMerchant_id())
                            dataBean.setChecked(bean.isChecked());
                    }
                }
                updateTotalMoney();
                // The flags were changed on the beans directly, so the adapter must be told to
                // redraw every row.
                sectionAdapter.notifyDataSetChanged();
            }

            @Override
            public void contentCheck(GoodsCartListBean.DataBean bean) {
                List<MySection> data = sectionAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isHeader) {
                        GoodsCartListBean headBean = data.get(i).getBean();
                        if (bean.getMerchant_id() == headBean.getMerchant_id())
                            if (!bean.isChecked())
                                headBean.setChecked(false);
                    }
                }
                updateTotalMoney();
                sectionAdapter.notifyDataSetChanged();
            }
        });
        sectionAdapter.setOnItemChildClickListener(this);


        bottomAdapter = new ShopCartBottomAdapter(R.layout.item_shopcart_bottom);
        mRecyclerViewBottom.setAdapter(bottomAdapter);
        mRecyclerViewBottom.setNestedScrollingEnabled(false);
        // Posts the cart count over EventBus rather than returning it; see ShopCartPresenter.
        getPresenter().getCarGoodsCount();
    }

    @Override
    protected void lazyLoad() {
        getData(true);
    }

    @Override
    public void getData(int mPage, int mPageSize, final boolean showProgressBar) {
        //刷新的时候 取消全选
        cbTotalAll.setChecked(false);
        //获取购物车列表
        getPresenter().getGoodsCartList(showProgressBar).subscribe(new RxCallback<ShopCartBean>() {
            @Override
            public void onSuccess(@Nullable ShopCartBean data) {

                // On page 1 the rows are cleared first, so a null or empty response leaves an
                // empty cart rather than stale rows.
                if (mPage == 1)
                    sectionAdapter.setNewData(null);
                if (data != null)
                    if (data.getSectionList().size() > 0) {
                        sectionAdapter.setNewData(data.getSectionList());
                    }
                // The reloaded lines come unchecked, so the total counts again.
                updateTotalMoney();
            }

            @Override
            public void onFinish() {
                // Ends the refresh state once the request completes, whether or not onSuccess ran.
                super.onFinish();
                onFinishRefresh();
            }
        });

        if (bottomAdapter.getData().size() == 0) {
            getPresenter().getCarGoodsCount();
            //获取热销款式
            getPresenter().getHotStyleList(showProgressBar).subscribe(new RxCallback<List<GoodsListBean>>() {
                @Override
                public void onSuccess(@Nullable List<GoodsListBean> data) {
                    bottomAdapter.setNewData(data);
                }
            });
        }
    }


    @OnClick({R.id.ll_total_all, R.id.tv_confirm, R.id.tv_delete})
    public void onViewClicked(View view) {
        List<MySection> data = sectionAdapter.getData();
        switch (view.getId()) {
            case R.id.ll_total_all://全选
                // The new state is the inverse of the checkbox before this click, applied to every
                // header and line; the box is flipped afterwards to match. For example, with the
                // box unchecked, every entry becomes checked and the box turns checked.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isHeader) {
                        data.get(i).getBean().setChecked(!cbTotalAll.isChecked());
                    } else {
                        data.get(i).t.setChecked(!cbTotalAll.isChecked());
                    }
                }

                cbTotalAll.setChecked(!cbTotalAll.isChecked());
                updateTotalMoney();
                sectionAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm:
                if (data.size() == 0) {
                    ToastUtil.s("购物车暂无商品哦");
                }
                // Only checked goods lines count, and headers are skipped. For example, checked
                // lines sku 12 ×2 and sku 30 ×1 give "12,2,0|30,1,0".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    if (!data.get(i).isHeader && data.get(i).t.isChecked()) {
                        GoodsCartListBean.DataBean dataBean = data.get(i).t;
                        if (!TextUtils.isEmpty(builder.toString())) {
                            builder.append("|");
                        }
                        //  sku_id，商品数量，0 多个以|连接
                        builder.append(dataBean.getSku_id()).append(",").append(dataBean.getNum()).append(",").append("0");
                    }
                }

                // An empty string means no goods line was checked.
                if (TextUtils.isEmpty(builder.toString())) {
                    ToastUtil.s("您还没有选择商品哦");
                    return;
                }
                //用结算串去结算
                OrderPreviewActivity.start(mContext, builder.toString());
                break;
            case R.id.tv_delete:
                if (data.size() == 0) {
                    ToastUtil.s("购物车暂无商品哦");
                }
                // Builds the checked sku ids joined by commas, for example "12,30"; quantities are
                // not sent for deletion.
                StringBuilder builder1 = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    if (!data.get(i).isHeader && data.get(i).t.isChecked()) {
                        GoodsCartListBean.DataBean dataBean = data.get(i).t;
                        if (!TextUtils.isEmpty(builder1.toString())) {
                            builder1.append(",");
                        }
                        builder1.append(dataBean.getSku_id());
                    }
                }

                if (TextUtils.isEmpty(builder1.toString())) {
                    ToastUtil.s("您还没有选择商品哦");
                    return;
                }

                // On success the rows are cleared, the list reloads without a progress bar and the
                // cart badge count is fetched again.
                getPresenter().goodsCartDelete(builder1.toString()).subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(@Nullable String data) {
                        sectionAdapter.setNewData(null);
                        getData(false);
                        getPresenter().getCarGoodsCount();
                    }
                });
                break;
        }
    }

    /**
     * 计算选中商品的总金额
     */
    public void updateTotalMoney() {
        double totalMoney = 0.00d;
        for (int i = 0; i < sectionAdapter.getData().size(); i++) {
            if (!sectionAdapter.getData().get(i).isHeader) {
                GoodsCartListBean.DataBean dataBean = sectionAdapter.getData().get(i).t;
                if (dataBean.isChecked()) {
                    totalMoney += NumberUtil.mul(Double.valueOf(dataBean.getGoods_price()), dataBean.getNum());
                }
            }
        }

        tvTotalMoney.setText(NumberUtil.getMoneyType(String.valueOf(totalMoney)));
    }

    @OnClick(R.id.tv_edit)
    public void onViewClicked() {
        isDeleteMode = !isDeleteMode;
        if (isDeleteMode) {
            llMoneyDetail.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
            tvDelete.setVisibility(View.VISIBLE);
            vDelete.setVisibility(View.VISIBLE);
            tvEdit.setText("完成");
        } else {
            llMoneyDetail.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            vDelete.setVisibility(View.GONE);
            tvEdit.setText("编辑");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only goods lines react; child clicks on merchant headers do nothing.
        if (!sectionAdapter.getData().get(position).isHeader) {
            //商品
            //根据款号查询 然后选择相关的可选属性
            GoodsCartListBean.DataBean bean = sectionAdapter.getData().get(position).t;
            createPresenter(GoodsDetailPresenter.class).goodsDetail(String.valueOf(bean.getGoods_id())).subscribe(new RxCallback<GoodsDetailBean>() {
                @Override
                public void onSuccess(@Nullable GoodsDetailBean data) {
                    if (data != null) {

                        // spec_key holds the line's spec item ids separated by underscores. Each
                        // id is parsed with Integer.valueOf and compared with every item in every
                        // spec group, and matches are marked checked so the dialog opens on the
                        // current selection. For example, "3_15" checks items 3 and 15.
                        String[] spec_key = bean.getSpec_key().split("_");

                        //设置默认的spec_item_id
                        for (int i = 0; i < data.getSpec_list().size(); i++) {
                            for (int j = 0; j < data.getSpec_list().get(i).getData().size(); j++) {
                                for (String key : spec_key) {
                                    if (data.getSpec_list().get(i).getData().get(j).getSpec_item_id() == Integer.valueOf(key)) {
                                        data.getSpec_list().get(i).getData().get(j).setChecked(true);
                                    }
                                }
                            }
                        }

                        attrAdapter.setNewData(data.getSpec_list());
                        // The fragment's one GoodsDetailPresenter (the one that fetched the detail)
                        // receives the current quantity and cart id of the line being edited.
                        createPresenter(GoodsDetailPresenter.class).showGoodsCartEditDialog(attrAdapter, GoodsDetailPresenter.TYPE_GOODSCARTEDIT, bean.getNum(), bean.getCar_id());
                    }
                }
            });
        }
    }

    /***
     * 购物车列表修改
     */
    @Subscriber(tag = "tag_refresh_goodscart")
    public void refresh(int i) {
        getData(false);
        getPresenter().getCarGoodsCount();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        countDownTimer.cancel();
    }

    @OnClick(R.id.tv_backtop)
    public void onViewClicked2() {
        // Scrolls the NestedScrollView that holds both lists back to its top.
        nestscrollview.scrollTo(0, 0);
    }
}
