/*
 * Shows a refund detail screen whose goods list is filled from FakerData strings, each string used
 * as one row's name. Tapping the express line opens OrderRefundExpressInputActivity with two empty
 * arguments. The refund info block goes to the same handler but matches no case.
 */
package com.telbetix.hs.ui.mine.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirkowu.basetoolbar.BaseToolbar;
import com.telbetix.hs.R;
import com.telbetix.hs.app.FakerData;
import com.telbetix.hs.base.ToolbarActivity;
import com.dorrivex.baselibrary.base.BaseRVAdapter;
import com.dorrivex.baselibrary.base.BaseRVHolder;

@Deprecated
public class OrderRefundDetailActivity extends ToolbarActivity {
  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;
  private static final int ORDER_REFUND_EXPRESS_INPUT = 1000;
  @BindView(R.id.service_button_ll)
  LinearLayout serviceButtonLl;
  @BindView(R.id.tv_order_refund_express)
  AppCompatTextView tvOrderRefundExpress;
  @BindView(R.id.refund_info_ll)
  LinearLayout refundInfoLl;

  public static void start(Context context) {
    Intent starter = new Intent(context, OrderRefundDetailActivity.class);
    context.startActivity(starter);
  }

  @Nullable
  @Override
  protected BaseToolbar.Builder setToolbar(@NonNull BaseToolbar.Builder builder) {
    return builder.setTitle(R.string.order_back_detail);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_order_refund_detail;
  }

  @Override
  protected void initialize() {
    // Only the name text is set for each row; the other views in item_order_good keep their layout
    // defaults.
    BaseRVAdapter<String> rvGoodsAdapter = new BaseRVAdapter<String>(R.layout.item_order_good) {
      @Override
      public void onBindVH(BaseRVHolder holder, String data, int position) {
        holder.setText(R.id.tv_name, data);
      }
    };
    mRecyclerView.setAdapter(rvGoodsAdapter);
    rvGoodsAdapter.setNewData(FakerData.getData());
  }

  @OnClick({R.id.refund_info_ll, R.id.tv_order_refund_express})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_order_refund_express:
        OrderRefundExpressInputActivity.start(this, "", "");
        break;
    }
  }
}
