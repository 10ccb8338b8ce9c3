/*
 * Builds the order preview per merchant: each row lists its goods through the holder's nested
 * adapter and lets the user choose shipping, a coupon, packaging and a remark, all stored back on
 * the row's item. Shipping and coupon changes recompute the row total as goods price plus shipping
 * minus coupon. When a callback is set, that total goes into total_money and the callback is
 * called. Coupons live in one list shared by all rows, and a selected flag keeps two rows from
 * taking the same coupon. setOrderPreviewBean supplies that list and rebinds every row.
 */
package com.telbetix.hs.adapter;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.OrderPreviewBean;
import com.telbetix.hs.holder.GoodsListViewHolder;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.NumberUtil;
import com.telbetix.hs.widget.CustomDialog;
import com.dorrivex.baselibrary.dialog.BottomListDialog;
import com.dorrivex.baselibrary.utils.ToastUtil;

import java.util.ArrayList;

/**
 * One row per merchant in the order preview; each row picks shipping, a coupon and packaging and
 * writes the choices and total back into its item, notifying updateTotalMoney after every shipping
 * or coupon change.
 */
public class OrderPreviewAdapter extends BaseQuickAdapter<OrderPreviewBean.GoodsListBean, GoodsListViewHolder> {
    /**
     * Source of the shared coupon list; while it is null, rows get no coupon handling.
     */
    private OrderPreviewBean mOrderPreviewBean;
    private AppCompatActivity appCompatActivity;
    /**
     * When null, rows still show their subtotals but never write total_money.
     */
    private UpdateTotalMoney updateTotalMoney;

    public OrderPreviewAdapter(int layoutResId, AppCompatActivity activity) {
        super(layoutResId);
        appCompatActivity = activity;
    }

    /**
     * Adds and subtracts through NumberUtil; for example, goods 100, shipping 8 and coupon 10 give
     * 98.
     */
    String calculateTotal(double total, double express, double coupon) {
        return String.valueOf(NumberUtil.sub(NumberUtil.add(total, express), coupon));
    }


    @Override
    protected void convert(GoodsListViewHolder helper, OrderPreviewBean.GoodsListBean item) {
        // The nested goods list is refilled from the item on every bind.
        helper.rvAdapter.setNewData(item.getData());
        helper.setText(R.id.tv_shop_name, item.getMerchant_name());
        ImageUtil.load(helper.getView(R.id.civ_shop), item.getLogo());
        helper.setText(R.id.tv_total, "共" + item.getGoods_total_num() + "件商品  ");
        // Shipping is reset on every bind and reapplied below; a picked coupon keeps its price.
        item.setCurrent_express_price(0.00);
        if (updateTotalMoney != null) {
            // Before shipping is applied, the total is the bare goods price, and it is reported at
            // once.
            item.setTotal_money(item.getGoods_total_price());
            updateTotalMoney.update();
        }
        helper.setText(R.id.tv_subtotal, NumberUtil.getMoneyType(item.getGoods_total_price()));

        // The row's picked shipping option is selected again, else the first one; with no options
        // the shipping id and price stay unset and the price stays 0.
        if (item.getShipmentList() != null && item.getShipmentList().size() > 0) {
            OrderPreviewBean.GoodsListBean.ShipmentListBean shipment = item.getShipmentList().get(0);
            for (OrderPreviewBean.GoodsListBean.ShipmentListBean s : item.getShipmentList()) {
                // Ids are compared as strings because the item stores the chosen shipping id as a
                // string.
                if (String.valueOf(s.getId()).equals(item.getCurrent_expressid())) {
                    shipment = s;
                }
            }
            helper.setText(R.id.tv_express, shipment.getName() + " ( 运费:" + shipment.getShipment() + " )");
            item.setCurrent_expressid(String.valueOf(shipment.getId()));
            // The chosen shipment price replaces the 0 set earlier in this bind.
            item.setCurrent_express_price(Double.valueOf(shipment.getShipment()));
            if (updateTotalMoney != null) {
                item.setTotal_money(calculateTotal(Double.valueOf(item.getGoods_total_price()), item.getCurrent_express_price(), item.getCurrent_coupon_price()));
                updateTotalMoney.update();
            }
            // The subtotal is shown whether or not a callback is set.
            helper.setText(R.id.tv_subtotal, NumberUtil.getMoneyType(calculateTotal(Double.valueOf(item.getGoods_total_price()), item.getCurrent_express_price(), item.getCurrent_coupon_price())));
            helper.getView(R.id.tv_express).setOnClickListener(v -> {
                ArrayList<String> strings = new ArrayList<>();
                for (int j = 0; j < item.getShipmentList().size(); j++) {
                    strings.add(item.getShipmentList().get(j).getName());
                }
                // Dialog rows follow the shipment list order, so the clicked position indexes that
                // list directly.
                new BottomListDialog().setData(strings).setOnItemClickListener((dialog, data, position) -> {
                    helper.setText(R.id.tv_express, item.getShipmentList().get(position).getName() + " ( 运费:" + item.getShipmentList().get(position).getShipment() + " )");
                    item.setCurrent_expressid(String.valueOf(item.getShipmentList().get(position).getId()));
                    item.setCurrent_express_price(Double.valueOf(item.getShipmentList().get(position).getShipment()));
                    if (updateTotalMoney != null) {
                        item.setTotal_money(calculateTotal(Double.valueOf(item.getGoods_total_price()), item.getCurrent_express_price(), item.getCurrent_coupon_price()));
                        updateTotalMoney.update();
                    }
                    helper.setText(R.id.tv_subtotal, NumberUtil.getMoneyType(calculateTotal(Double.valueOf(item.getGoods_total_price()), item.getCurrent_express_price(), item.getCurrent_coupon_price())));
                }).show(appCompatActivity);
            });
        }
        // Coupons are handled only when the shared list is non-empty; otherwise this bind sets
        // neither the coupon text nor a click handler.
        if (mOrderPreviewBean != null && mOrderPreviewBean.getCouponList() != null && mOrderPreviewBean.getCouponList().size() > 0) {
            // Cleared first, so the text shows a coupon only if one matches this row.
            helper.setText(R.id.tv_coupon, "");
            for (int i = 0; i < mOrderPreviewBean.getCouponList().size(); i++) {
                OrderPreviewBean.CouponListBean bean = mOrderPreviewBean.getCouponList().get(i);
                if (bean.getId().equals(item.getCurrent_couponid())) {
                    helper.setText(R.id.tv_coupon, bean.getCoupon_name());
                }
                // Auto-picks a coupon only for a row that has none: the first coupon no other row
                // holds whose threshold the goods price strictly exceeds. For example, goods of
                // 100 qualify for a threshold of 99 but not of 100. Once the id is set, later
                // iterations cannot pick a second coupon.
                if (!mOrderPreviewBean.getCouponList().get(i).isSelected() && TextUtils.isEmpty(item.getCurrent_couponid()) && Double.valueOf(item.getGoods_total_price()) > Double.valueOf(bean.getCond_price())) {
                    // Marked selected, so rows bound later skip it.
                    bean.setSelected(true);
                    helper.setText(R.id.tv_coupon, bean.getCoupon_name());
                    item.setCurrent_couponid(String.valueOf(bean.getId()));
                    item.setCurrent_coupon_price(Double.valueOf(bean.getCoupon_money()));
                    if (updateTotalMoney != null) {
                        item.setTotal_money(calculateTotal(Double.valueOf(item.getGoods_total_price()), item.getCurrent_express_price(), item.getCurrent_coupon_price()));
                        updateTotalMoney.update();
                    }
                    helper.setText(R.id.tv_subtotal, NumberUtil.getMoneyType(calculateTotal(Double.valueOf(item.getGoods_total_price()), item.getCurrent_express_price(), item.getCurrent_coupon_price())));
                }
            }
            // The dialog lists only coupons with no selected flag, so the row's own current coupon
            // is not offered again.
            helper.getView(R.id.tv_coupon).setOnClickListener(v -> {
                ArrayList<String> strings = new ArrayList<>();
                // Kept parallel to strings, so the clicked position maps back to the coupon
                // object.
                ArrayList<OrderPreviewBean.CouponListBean> unSelectList = new ArrayList<>();
                for (int j = 0; j < mOrderPreviewBean.getCouponList().size(); j++) {
                    if (!mOrderPreviewBean.getCouponList().get(j).isSelected()) {
                        strings.add(mOrderPreviewBean.getCouponList().get(j).getCoupon_name());
                        unSelectList.add(mOrderPreviewBean.getCouponList().get(j));
                    }
                }
                // Shown when every coupon is held by some row, this one included.
                if (strings.size() == 0) {
                    ToastUtil.s("暂无其他可用优惠券");
                } else {
                    new BottomListDialog().setData(strings).setOnItemClickListener((dialog, data, position) -> {
                        // The old coupon is freed first, so other rows can be offered it; the new
                        // one is marked only after this row is updated.
                        for (int k = 0; k < mOrderPreviewBean.getCouponList().size(); k++) {
                            if (mOrderPreviewBean.getCouponList().get(k).getId().equals(item.getCurrent_couponid())) {
                                mOrderPreviewBean.getCouponList().get(k).setSelected(false);
                            }
                        }//取消原来的优惠券选中状态
                        helper.setText(R.id.tv_coupon, unSelectList.get(position).getCoupon_name());
                        item.setCurrent_couponid(String.valueOf(unSelectList.get(position).getId()));
                        item.setCurrent_coupon_price(Double.valueOf(unSelectList.get(position).getCoupon_money()));
                        if (updateTotalMoney != null) {
                            item.setTotal_money(calculateTotal(Double.valueOf(item.getGoods_total_price()), item.getCurrent_express_price(), item.getCurrent_coupon_price()));
                            updateTotalMoney.update();
                        }
                        helper.setText(R.id.tv_subtotal, NumberUtil.getMoneyType(calculateTotal(Double.valueOf(item.getGoods_total_price()), item.getCurrent_express_price(), item.getCurrent_coupon_price())));
                        for (int k = 0; k < mOrderPreviewBean.getCouponList().size(); k++) {
                            if (mOrderPreviewBean.getCouponList().get(k).getId().equals(unSelectList.get(position).getId())) {
                                mOrderPreviewBean.getCouponList().get(k).setSelected(true);
                            }
                        }//标记新选中的优惠券
                    }).show(appCompatActivity);
                }
            });
        }
        // Packaging starts as the ordinary option with id "1"; a later bind keeps the choice.
        if (TextUtils.isEmpty(item.getCurrent_packageid())) {
            item.setCurrent_package_name("普通包装");
            item.setCurrent_packageid("1");
        }
        helper.setText(R.id.tv_packway, item.getCurrent_package_name());
        helper.getView(R.id.tv_packway).setOnClickListener(v -> {
            // A fresh dialog opens on each tap; each choice writes the name and id, then dismisses
            // it.
            Dialog dialog = CustomDialog.showdialog(appCompatActivity, R.layout.dialog_packway, 0.9f, 0f);
            dialog.findViewById(R.id.tv_pt).setOnClickListener(v1 -> {
                item.setCurrent_package_name("普通包装");
                item.setCurrent_packageid("1");
                helper.setText(R.id.tv_packway, item.getCurrent_package_name());
                dialog.dismiss();
            });
            dialog.findViewById(R.id.tv_hh).setOnClickListener(v12 -> {
                item.setCurrent_package_name("好货精装");
                item.setCurrent_packageid("2");
                helper.setText(R.id.tv_packway, item.getCurrent_package_name());
                dialog.dismiss();
            });
        });
        EditText et_leave_message = helper.getView(R.id.et_leave_message);
        // The row's watcher replaces the one of its last bind; the remark is stored trimmed as the
        // user types.
        if (et_leave_message.getTag() instanceof TextWatcher) {
            et_leave_message.removeTextChangedListener((TextWatcher) et_leave_message.getTag());
        }
        // The text is set while no watcher from this bind is attached, so it neither fires the old
        // watcher nor rewrites the remark.
        et_leave_message.setText(item.getCurrent_remark());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke stores the trimmed text, so the item holds the current remark
                // without spaces at either end.
                item.setCurrent_remark(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_leave_message.addTextChangedListener(watcher);
        et_leave_message.setTag(watcher);
    }

    public void setOrderPreviewBean(OrderPreviewBean data) {
        mOrderPreviewBean = data;
        // Rebinds every row, so coupon selection runs again against the new list.
        notifyDataSetChanged();
    }

    public void setUpdateTotalMoney(UpdateTotalMoney updateTotalMoney) {
        this.updateTotalMoney = updateTotalMoney;
    }

    /**
     * Called after each write of a row's total_money, including the writes made on every bind.
     */
    public interface UpdateTotalMoney {
        void update();
    }
}
