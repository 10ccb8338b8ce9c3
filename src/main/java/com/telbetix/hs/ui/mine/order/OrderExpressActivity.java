/*
 * Shows the logistics details of one order. start() puts the order id into the launching Intent.
 * initialize reads the id back and asks the presenter for the express data. The presenter answers
 * through the Display callback orderExpress, which fills the header texts, wires the two copy
 * buttons, loads the thumbnail and inflates one timeline row per tracking entry into
 * llExpressList. initExpressViewData builds an adapter for an ExpressView from the same response
 * data, using each entry's ftime instead of its time.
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

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.ToolbarActivity;
import com.telbetix.hs.bean.ExpressItemBean;
import com.telbetix.hs.bean.OrderExpressBean;
import com.telbetix.hs.ui.mine.order.contract.OrderExpressContract;
import com.telbetix.hs.ui.mine.order.presenter.OrderExpressPresenter;
import com.telbetix.hs.utils.HStringUtil;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.widget.express.entity.ExpressMessageBean;
import com.telbetix.hs.widget.express.expressview.ExpressView;
import com.telbetix.hs.widget.express.expressview.ExpressViewAdapter;
import com.telbetix.hs.widget.express.expressview.ExpressViewData;
import com.dorrivex.baselibrary.utils.AppUtil;
import com.dorrivex.baselibrary.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderExpressActivity extends ToolbarActivity<OrderExpressPresenter> implements OrderExpressContract.Display {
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
    @BindView(R.id.ll_express_list)
    LinearLayout llExpressList;
    @BindView(R.id.tv_copy_sn)
    AppCompatTextView tvCopySn;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    /**
     * Stays null if the Intent is missing or has no "order_id" extra; it is passed to the
     * presenter as it is.
     */
    private String order_id;

    /**
     * The "order_id" key written here must match the key initialize reads back.
     */
    public static void start(Context context, String order_id) {
        Intent starter = new Intent(context, OrderExpressActivity.class);
        starter.putExtra("order_id", order_id);
        context.startActivity(starter);
    }

    @Nullable
    @Override
    protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
        return builder.setTitle("物流信息");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_express;
    }

    /**
     * The extra is read before loadData, so the request carries the order id.
     */
    @Override
    protected void initialize() {
        Intent intent = getIntent();
        if (intent != null) {
            order_id = intent.getStringExtra("order_id");
        }
        initView();
        loadData();
    }

    private void initView() {

    }

    private void loadData() {
        // The second argument is always an empty string here.
        mPresenter.orderExpress(order_id, "");
    }

    @Override
    public void orderExpress(OrderExpressBean bean) {
        HStringUtil.stringFormat(tvOrderNum, R.string.hs_order_num, bean.getOrder_sn());
        tvCopyOrderId.setOnClickListener(v -> AppUtil.copyToClipboard(bean.getOrder_sn()));
        // The count is concatenated with an empty string to turn it into the string argument the
        // format call takes.
        HStringUtil.stringFormat(tvGoodNum, R.string.hs_good_count_2, bean.getGoodsCount() + "");
        HStringUtil.stringFormat(tvExpressCompany, R.string.hs_express_company, bean.getExpress_company());
        HStringUtil.stringFormat(tvExpressNum, R.string.hs_express_num, bean.getExpress_sn());
        tvCopySn.setOnClickListener(v -> AppUtil.copyToClipboard(bean.getExpress_sn()));
        ImageUtil.load(ivPic, bean.getThumb_image());

        List<ExpressItemBean> expressItemBeanList = bean.getData();
        // With an empty list no rows are added, and only the header fields show.
        if (EmptyUtil.isNotEmpty(expressItemBeanList)) {
            for (int i = 0; i < expressItemBeanList.size(); i++) {
                ExpressItemBean expressItemBean = expressItemBeanList.get(i);
                // Inflated with no parent, so the row is added later with addView's default layout
                // params.
                View layoutItemExpress = LayoutInflater.from(this).inflate(R.layout.item_express, null, false);
                TextView tvUpLine = layoutItemExpress.findViewById(R.id.tv_up_line);
                ImageView ivDotSmall = layoutItemExpress.findViewById(R.id.iv_dot_small);
                ImageView ivDotBig = layoutItemExpress.findViewById(R.id.iv_dot_big);
                TextView tvUnderLine = layoutItemExpress.findViewById(R.id.tv_under_line);
                TextView tvMessage = layoutItemExpress.findViewById(R.id.tv_message);
                TextView tvTime = layoutItemExpress.findViewById(R.id.tv_time);
                // All four timeline decorations are hidden first, and each position then turns on
                // only the ones it needs.
                tvUpLine.setVisibility(View.GONE);
                ivDotSmall.setVisibility(View.GONE);
                ivDotBig.setVisibility(View.GONE);
                tvUnderLine.setVisibility(View.GONE);
                // First row: a big dot when ischeck is "1", otherwise a small dot, plus the line
                // below. Later rows show a small dot with lines above and below, and the last row
                // then loses its lower line. With three entries: row 0 is dot and down line, row 1
                // is up line, dot and down line, row 2 is up line and dot. With a single entry
                // only the dot shows.
                if (i == 0) {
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
                if (i == (expressItemBeanList.size() - 1)) {
                    tvUnderLine.setVisibility(View.GONE);
                }
                tvMessage.setText(expressItemBean.getContext());
                tvTime.setText(expressItemBean.getTime());
                // Rows are added after whatever the container already holds.
                llExpressList.addView(layoutItemExpress);
            }
        }
    }

    /**
     * Copies each entry's ftime and context into an ExpressMessageBean. The adapter then converts
     * each bean into the ExpressViewData the view renders.
     */
    private void initExpressViewData(ExpressView expressview, OrderExpressBean orderExpressBean) {
        List<ExpressMessageBean> list = new ArrayList<>();
        for (int i = 0; i < orderExpressBean.getData().size(); i++) {
            final ExpressItemBean expressItemBean = orderExpressBean.getData().get(i);
            ExpressMessageBean bean = new ExpressMessageBean();
            bean.setCreateTimeFormat(expressItemBean.getFtime());
            bean.setOpContent(expressItemBean.getContext());
            list.add(bean);
        }

        ExpressViewAdapter<ExpressMessageBean> adapter = new ExpressViewAdapter<ExpressMessageBean>(list) {
            @Override
            public ExpressViewData bindData(ExpressView expressView, int position, ExpressMessageBean expressMessageBean) {
                ExpressViewData data = new ExpressViewData();
                data.setContent(expressMessageBean.getOpContent());
                data.setTime(expressMessageBean.getCreateTimeFormat());
                // The button texts are not set in the loop above, so they carry whatever the bean
                // holds by default.
                data.setLeftBtnText(expressMessageBean.getFlowStateBtLeft());
                data.setRightBtnText(expressMessageBean.getFlowStateBtRight());

                return data;
            }
        };
        expressview.setAdapter(adapter);
        // The adapter is attached first and then notified, so the ExpressView draws the list it
        // was just given.
        adapter.notifyDataChanged();
    }
}
