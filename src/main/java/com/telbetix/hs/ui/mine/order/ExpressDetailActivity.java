/*
 * Shows the shipment tracking for one order: it takes an order id from the launching intent, asks
 * the presenter for the detail, and fills the screen when the presenter calls back expressDetail.
 * start must be used to open it so the "id" extra is present, because initialize reads that extra
 * before loadData sends it to the presenter. The callback fills the header text, makes the two
 * copy buttons put the order and tracking numbers on the clipboard, loads the thumbnail, and
 * builds a vertical timeline with one inflated row per tracking entry.
 */
package com.telbetix.hs.ui.mine.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.ExpressDetailBean;
import com.telbetix.hs.bean.ExpressItemBean;
import com.telbetix.hs.ui.mine.order.contract.ExpressDetailContract;
import com.telbetix.hs.ui.mine.order.presenter.ExpressDetailPresenter;
import com.telbetix.hs.utils.HStringUtil;
import com.telbetix.hs.utils.ImageUtil;
import com.dorrivex.baselibrary.utils.AppUtil;

import java.util.List;

public class ExpressDetailActivity extends ToolbarActivity<ExpressDetailPresenter>
        implements ExpressDetailContract.Display {

    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_copy_orderId)
    AppCompatTextView tvCopyOrderId;
    @BindView(R.id.tv_good_num)
    TextView tvGoodNum;
    @BindView(R.id.tv_express_company)
    TextView tvExpressCompany;
    @BindView(R.id.tv_express_num)
    TextView tvExpressNum;
    @BindView(R.id.tv_copy_sn)
    AppCompatTextView tvCopySn;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.ll_express_list)
    LinearLayout llExpressList;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Stays null if the intent or its "id" extra is missing, and is passed to the presenter
     * unchanged.
     */
    private String id;

    public static void start(Context context, String id) {
        Intent starter = new Intent(context, ExpressDetailActivity.class);
        // The key "id" must match the one read in initView.
        starter.putExtra("id", id);
        context.startActivity(starter);
    }


    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle(R.string.hs_express);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express_detail;
    }

    @Override
    protected void initialize() {
        // initView must run first so that id is set before loadData uses it.
        initView();
        loadData();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }
    }

    private void loadData() {
        mPresenter.expressDetail(id);
    }


    @OnClick({R.id.ll_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }


    @Override
    public void expressDetail(ExpressDetailBean bean) {
        // Each header line is built by HStringUtil from a string resource and one value from the
        // bean.
        HStringUtil.stringFormat(tvOrderNum, R.string.hs_order_num, bean.getOrder_sn());
        // The listener keeps a reference to this bean, so the button copies the order number from
        // the latest callback.
        tvCopyOrderId.setOnClickListener(v -> {
            AppUtil.copyToClipboard(bean.getOrder_sn());
        });
        // The goods count is joined to an empty string because the formatter is given a string
        // here.
        HStringUtil.stringFormat(tvGoodNum, R.string.hs_good_count_2, "" + bean.getGoodsCount());
        HStringUtil.stringFormat(tvExpressCompany, R.string.hs_express_company, bean.getExpress_company());
        HStringUtil.stringFormat(tvExpressNum, R.string.hs_express_num, bean.getExpress_sn());
        tvCopySn.setOnClickListener(v -> {
            AppUtil.copyToClipboard(bean.getExpress_sn());
        });
        ImageUtil.load(ivPic, bean.getThumb());

        List<ExpressItemBean> expressItemBeanList = bean.getData();
        // Each entry becomes one timeline row. For example, with three entries and ischeck "1",
        // row 0 shows a big dot and a line below it, row 1 shows lines above and below a small
        // dot, and row 2 shows a line above a small dot and no line below. With one entry, only
        // the dot is shown.
        for (int i = 0; i < expressItemBeanList.size(); i++) {
            ExpressItemBean expressItemBean = expressItemBeanList.get(i);
            // The row is inflated without a parent and is attached later by addView.
            View layoutItemExpress = LayoutInflater.from(this).inflate(R.layout.item_express, null, false);
            TextView tvUpLine = layoutItemExpress.findViewById(R.id.tv_up_line);
            ImageView ivDotSmall = layoutItemExpress.findViewById(R.id.iv_dot_small);
            ImageView ivDotBig = layoutItemExpress.findViewById(R.id.iv_dot_big);
            TextView tvUnderLine = layoutItemExpress.findViewById(R.id.tv_under_line);
            TextView tvMessage = layoutItemExpress.findViewById(R.id.tv_message);
            TextView tvTime = layoutItemExpress.findViewById(R.id.tv_time);
            // Every connector and dot is hidden first, so only the parts chosen below become
            // visible.
            tvUpLine.setVisibility(View.GONE);
            ivDotSmall.setVisibility(View.GONE);
            ivDotBig.setVisibility(View.GONE);
            tvUnderLine.setVisibility(View.GONE);
            if (i == 0) {
                // Only the newest entry, at index 0, can get the big dot, and only when ischeck is
                // exactly "1".
                if ("1".equals(bean.getIscheck())) {
                    ivDotBig.setVisibility(View.VISIBLE);
                } else {
                    ivDotSmall.setVisibility(View.VISIBLE);
                }
                tvUnderLine.setVisibility(View.VISIBLE);
            } else {
                ivDotSmall.setVisibility(View.VISIBLE);
                tvUnderLine.setVisibility(View.VISIBLE);

                tvUpLine.setVisibility(View.VISIBLE);
            }
            // This check runs after the branch above, so it also removes the line below row 0 when
            // that row is the only one.
            if (i == expressItemBeanList.size() - 1) {
                tvUnderLine.setVisibility(View.GONE);
            }
            tvMessage.setText(expressItemBean.getContext());
            tvTime.setText(expressItemBean.getTime());
            llExpressList.addView(layoutItemExpress);
        }
    }
}
