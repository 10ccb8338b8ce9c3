/*
 * Lists the user's browsing footprint: each row shows a goods name, a price and an image, and
 * tapping the row opens the goods detail. A toolbar "编辑" toggle switches edit mode on and off. In
 * edit mode, each row shows a checkbox and a bottom bar offers select-all, cancel and delete. Rows
 * carry their own checked flags in the GoodsListBean objects, so selections survive rebinding, and
 * delete reads them to build a comma-joined id list for FootprintPresenter. The cart button
 * fetches the goods detail, preselects the first value of every spec group, and opens
 * GoodsDetailPresenter's add-to-cart dialog.
 */
package com.telbetix.hs.ui.mine.footprint;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshActivity;
import com.telbetix.hs.bean.GoodsDetailBean;
import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.network.RxCallback;
import com.telbetix.hs.ui.special.goodsdetail.GoodsAttrAdapter;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailActivity;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailPresenter;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.NumberUtil;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.utils.DisplayUtil;
import com.dorrivex.baselibrary.utils.ToastUtil;
import com.dorrivex.baselibrary.widget.ColorDividerDecoration;

import java.util.List;

public class FootprintActivity extends RefreshActivity<FootprintPresenter> implements
        BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_cancel)
    AppCompatTextView tvCancel;
    @BindView(R.id.tv_del)
    AppCompatTextView tvDel;
    @BindView(R.id.cb_total_all)
    CheckBox cbTotalAll;
    @BindView(R.id.ll_total_all)
    LinearLayout llTotalAll;
    /**
     * Assigned in toggleEdit and read again by the cancel branch of onViewClicked.
     */
    private TextView toggleView;
    private BaseRVAdapter<GoodsListBean> rvAdapter;
    /**
     * Drives the toolbar text, the bottom bar's visibility and every row checkbox's visibility,
     * and each change is followed by notifyDataSetChanged so that rows rebind.
     */
    private boolean isDeleteMode;
    /**
     * Holds the spec groups of the goods whose cart button was pressed last, and feeds them to the
     * add-to-cart dialog.
     */
    private GoodsAttrAdapter attrAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, FootprintActivity.class);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        // This text is right view 0, which toggleEdit later looks up to change its label.
        builder.addRightText("编辑", v -> toggleEdit());
        return builder.setTitle(R.string.foot_print);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_footprint;
    }

    @Override
    protected void initialize() {
        rvAdapter = new BaseRVAdapter<GoodsListBean>(R.layout.item_foot_print) {
            @Override
            public void onBindVH(BaseRVHolder holder, GoodsListBean data, int position) {
                // Rows read the flag on each bind, so toggling edit mode only needs a full
                // refresh.
                holder.setVisible(R.id.cb_footsprint, isDeleteMode);
                holder.setText(R.id.tv_goods_name, data.getGoods_name());
                // An empty price shows as blank instead of being passed to the money formatter.
                holder.setText(R.id.tv_product_price, TextUtils.isEmpty(data
                        .getGoods_price()) ? "" : NumberUtil.getMoneyType(data.getGoods_price()));
                ImageUtil.loadRoundedRectangle(holder.getView(R.id.iv_good), data.getThumb_image());
                holder.setChecked(R.id.cb_footsprint, data.isChecked());
                // The flag is stored on the bean, not only on the checkbox, so it survives
                // recycling and is what select-all and delete read.
                holder.getView(R.id.ll_footsprint).setOnClickListener(v -> {
                    data.setChecked(!data.isChecked());
                    holder.setChecked(R.id.cb_footsprint, data.isChecked());
                });
                // Clicks on the cart button go to onItemChildClick rather than to the row listener
                // below.
                holder.addOnClickListener(R.id.tv_add_shopcard);

                // A limited item whose sold count reaches its limit (e.g. limit 10, sales 10 or
                // more) is shown as sold out, with price and cart button hidden.
                if (data.getIs_limit() == 1) {
                    if ((data.getLimit_num() - data.getGoods_sales()) <= 0) {
                        holder.setVisible(R.id.tv_product_limit, true);
                        holder.setVisible(R.id.tv_product_price, false);
                        holder.setVisible(R.id.tv_add_shopcard, false);
                    } else {
                        holder.setVisible(R.id.tv_product_limit, false);
                        holder.setVisible(R.id.tv_product_price, true);
                        holder.setVisible(R.id.tv_add_shopcard, true);
                    }
                } else {
                    holder.setVisible(R.id.tv_product_limit, false);
                    holder.setVisible(R.id.tv_product_price, true);
                    holder.setVisible(R.id.tv_add_shopcard, true);
                }
                holder.itemView.setOnClickListener(v -> {
                    GoodsDetailActivity.start(mContext, data.getGoods_id());
                });
            }
        };
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(getResources().getColor(R.color.gray_f5f5f5),
                DisplayUtil.dip2px(this, 1f)));
        mRecyclerView.setAdapter(rvAdapter);
        rvAdapter.setOnItemChildClickListener(this);
        // The item-child listener is registered before the first load, so rows are clickable as
        // soon as they arrive.
        getData(true);
        attrAdapter = new GoodsAttrAdapter(R.layout.item_goods_attr);

    }

    /**
     * Does nothing if the toolbar has no right view at index 0; otherwise it flips edit mode and
     * updates the label and the bottom bar to match.
     */
    private void toggleEdit() {
        toggleView = ((TextView) mBaseToolbar.getRightView(0));
        if (toggleView != null) {
            isDeleteMode = !isDeleteMode;
            toggleView.setText(isDeleteMode ? "完成" : "编辑");
            bottomRl.setVisibility(isDeleteMode ? View.VISIBLE : View.GONE);
            rvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getData(int page, int pageSize, boolean showProgressBar) {
        // The page and page size are sent as strings, and each successful response is handed to
        // the base class's setAdapterData.
        getPresenter().footPrintList(String.valueOf(page), String.valueOf(pageSize), showProgressBar)
                .subscribe(new RxCallback<List<GoodsListBean>>() {
                    @Override
                    public void onSuccess(@Nullable List<GoodsListBean> data) {
                        setAdapterData(rvAdapter, data);
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_add_shopcard: {
                // Fetches the full detail of the clicked row's goods by its id.
                createPresenter(GoodsDetailPresenter.class)
                        .goodsDetail(String.valueOf(((GoodsListBean) adapter.getData().get(position)).getGoods_id()))
                        .subscribe(new RxCallback<GoodsDetailBean>() {
                            @Override
                            public void onSuccess(@Nullable GoodsDetailBean data) {
                                if (data != null) {
                                    // Marks only the first value in each spec group; for groups
                                    // color [red, blue] and size [S, M], red and S start checked.
                                    for (int i = 0; i < data.getSpec_list().size(); i++) {
                                        for (int j = 0; j < data.getSpec_list().get(i).getData().size(); j++) {
                                            if (j == 0) {
                                                data.getSpec_list().get(i).getData().get(j).setChecked(true);
                                            }
                                        }
                                    }
                                    // The dialog shows this detail's specs and opens for adding
                                    // one piece to the cart.
                                    attrAdapter.setNewData(data.getSpec_list());
                                    createPresenter(GoodsDetailPresenter.class)
                                            .showDialog(attrAdapter, GoodsDetailPresenter.TYPE_ADDGOODSCART, 1);

                                }
                            }
                        });
            }


            break;
            // Opens the analogue screen with no data from the clicked row.
            case R.id.tv_analogue:
                AnalogueActivity.start(this);
                break;
        }
    }

    @OnClick({R.id.ll_total_all, R.id.tv_cancel, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_total_all:
                // Every row is set to the opposite of the box's current state, and then the box
                // flips too: with the box unchecked, all rows become checked and the box becomes
                // checked.
                for (GoodsListBean listBean:rvAdapter.getData()){

                        listBean.setChecked(!cbTotalAll.isChecked());

                }
                cbTotalAll.setChecked(!cbTotalAll.isChecked());
                rvAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_cancel:
                // Leaves edit mode like toggleEdit; the rows are redrawn without their checkboxes.
                isDeleteMode = !isDeleteMode;
                toggleView.setText(isDeleteMode ? "完成" : "编辑");
                bottomRl.setVisibility(isDeleteMode ? View.VISIBLE : View.GONE);
                rvAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_del:
                // Joins the ids of checked rows with commas, adding a comma only once the builder
                // holds text; rows with ids 3 and 7 checked give "3,7".
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < rvAdapter.getData().size(); i++) {
                    if (rvAdapter.getData().get(i).isChecked()) {
                        if (!TextUtils.isEmpty(stringBuilder.toString())) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(rvAdapter.getData().get(i).getGoods_id());
                    }
                }
                // With nothing checked, the user sees a toast and no request is sent.
                if (TextUtils.isEmpty(stringBuilder.toString())) {
                    ToastUtil.s("请选择要删除的足迹");
                    return;
                } else {
                    getPresenter().deleteFootPrint(stringBuilder.toString()).subscribe(new RxCallback<String>() {
                        @Override
                        public void onSuccess(@Nullable String data) {
                            // Once the server confirms, the list is emptied and reloaded, so the
                            // deleted rows disappear.
                            rvAdapter.setNewData(null);
                            getData(true);
                        }
                    });
                }

                break;
        }
    }
}
