/*
 * Lists after-sale orders, with paging handled by RefreshActivity. getData passes page and page
 * size to the presenter, and results come back through orderRefundList, where setAdapterData
 * places the rows. Each row shows the merchant, status, order number, goods count and total, and
 * builds its own nested adapter for that order's goods. Tapping a row opens OrderDetailActivity
 * with the row's id.
 */
package com.telbetix.hs.ui.mine.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.base.RefreshActivity;
import com.telbetix.hs.bean.OrderRefundListBean;
import com.telbetix.hs.ui.mine.order.contract.OrderRefundContract;
import com.telbetix.hs.ui.mine.order.presenter.OrderRefundPresenter;
import com.telbetix.hs.utils.ImageUtil;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;
import com.dorrivex.baselibrary.utils.DisplayUtil;
import com.dorrivex.baselibrary.widget.ColorDividerDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 售后单列表
 */

public class OrderRefundActivity extends RefreshActivity<OrderRefundPresenter> implements OrderRefundContract.Display, BaseQuickAdapter.OnItemClickListener {
  private BaseRVAdapter<OrderRefundListBean> rvAdapter;

  public static void start(Context context) {
    Intent starter = new Intent(context, OrderRefundActivity.class);
    context.startActivity(starter);
  }

  @Nullable
  @Override
  protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
    return builder.setTitle(R.string.order_back);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.common_recyclerview;
  }

  @Override
  protected void initialize() {
    initRecyclerView();
    // Each row shows 订单号 plus the order number, 共n件商品 for the goods count, and 需付:￥ before the
    // total price.
    rvAdapter = new BaseRVAdapter<OrderRefundListBean>(R.layout.item_order_back) {
      @Override
      public void onBindVH(BaseRVHolder holder, OrderRefundListBean data, int position) {

        CircleImageView civ_head = holder.getView(R.id.civ_head);
        ImageUtil.load(civ_head, data.getMerchant_logo());
        holder.setText(R.id.tv_name, data.getMerchant_name())
                .setText(R.id.tv_status, data.getStatus_text())
                .setText(R.id.tv_name, data.getMerchant_name())
                .setText(R.id.tv_order_number, "订单号" + data.getOrder_sn())
                .setText(R.id.goods_num_tv, String.format("共%d件商品", data.getGoodsCount()))
                .setText(R.id.total_price_tv, String.format("需付:￥%s", data.getTotal_price()));

        initItemGood(holder, data);
      }
    };
    // Rows are separated by a 10 dp divider, converted to pixels for the current screen density.
    mRecyclerView.addItemDecoration(new ColorDividerDecoration(getResources().getColor(R.color.gray_f5f5f5), DisplayUtil.dip2px(this, 10)));
    mRecyclerView.setAdapter(rvAdapter);
    setAdapter(rvAdapter);
    rvAdapter.setOnItemClickListener(this);
    loadData();
  }

  /**
   * Creates and attaches a new goods adapter on every bind of a row, so a reused row view always
   * shows the goods of the order now bound to it.
   */
  private void initItemGood(BaseRVHolder holder, OrderRefundListBean data) {
    RecyclerView mRecyclerView = holder.getView(R.id.mRecyclerView);
    BaseRVAdapter<OrderRefundListBean.GoodsListBean> rvGoodsAdapter = new BaseRVAdapter<OrderRefundListBean.GoodsListBean>(R.layout.item_order_good) {
      @Override
      public void onBindVH(BaseRVHolder holder, OrderRefundListBean.GoodsListBean data, int position) {
        AppCompatImageView iv_good = holder.getView(R.id.iv_good);
        ImageUtil.load(iv_good, data.getThumb_image());
        holder.setText(R.id.tv_name, data.getGoods_name())
                .setText(R.id.tv_spec_key_name, data.getSpec_key_name())
                .setText(R.id.tv_price, "￥" + data.getPrice());
      }
    };
    mRecyclerView.setAdapter(rvGoodsAdapter);
    rvGoodsAdapter.setNewData(data.getGoodsList());
  }

  /**
   * Starts the first load through the base class's getData(boolean).
   */
  private void loadData() {
    getData(true);
  }

  @Override
  public void getData(int mPage, int mPageSize, boolean showProgressBar) {
    mPresenter.orderRefundList(mPage, mPageSize);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // getItem can give null for a position outside the data, and then the click is ignored.
    OrderRefundListBean item = rvAdapter.getItem(position);
    if (item != null) {
      OrderDetailActivity.start(this, item.getId());
    }
  }

  @Override
  public void orderRefundList(List<OrderRefundListBean> orderRefundList) {
    setAdapterData(rvAdapter, orderRefundList);
  }
}
