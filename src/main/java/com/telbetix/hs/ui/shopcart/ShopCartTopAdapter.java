/*
 * Binds a sectioned shopping-cart list. Header rows are shops, with an all-select checkbox and a
 * link to the shop page. Content rows are goods, with their own checkbox, image, spec, price and
 * sold count. Tapping a checkbox row flips the checked flag on the bound bean, then reports that
 * bean through CustomCheckListener. Goods rows also register the edit button as a child click for
 * the base adapter's child-click callback, and open the goods detail page when the row is tapped.
 */
package com.telbetix.hs.ui.shopcart;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telbetix.hs.R;
import com.telbetix.hs.bean.GoodsCartListBean;
import com.telbetix.hs.bean.MySection;
import com.telbetix.hs.ui.special.goodsdetail.GoodsDetailActivity;
import com.telbetix.hs.ui.special.shopdetail.ShopDetailActivity;
import com.telbetix.hs.utils.ImageUtil;
import com.telbetix.hs.utils.MultipleUtil;
import com.telbetix.hs.utils.TimeManager;

import java.util.List;

public class ShopCartTopAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    /**
     * Optional. Every use checks for null, so with no listener set a tap still flips the bean's
     * flag but nothing else is told.
     */
    CustomCheckListener customCheckListener;

    public ShopCartTopAdapter( int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }


    @Override
    protected void convertHead(final BaseViewHolder helper, final MySection item) {
        // Every shop header except the first gets a 50px top margin; the first gets it reset to
        // zero, as a recycled holder may carry one.
        if (helper.getLayoutPosition() != 0) {
            View cardView = helper.getView(R.id.card_view);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) cardView.getLayoutParams();
            layoutParams.setMargins(0, 50, 0, 0);
        } else {
            ((RecyclerView.LayoutParams) helper.getView(R.id.card_view).getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        // 设置标题
        helper.setText(R.id.cb_shop_all, item.header);
        helper.setChecked(R.id.cb_shop_all, item.getBean().isChecked());


        // The tap target is the whole shop row; the bean's flag is flipped before the listener
        // sees it.
        helper.getView(R.id.ll_shop_all).setOnClickListener(v -> {
            item.getBean().setChecked(!item.getBean().isChecked());
            if (customCheckListener != null) {
                customCheckListener.headCheck(item.getBean());
            }
        });
        // Opens the shop page with the merchant id turned into a string.
        helper.getView(R.id.v_enter_shop).setOnClickListener(v -> {
            ShopDetailActivity.start(mContext,String.valueOf(item.getBean().getMerchant_id()));
        });
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MySection item) {
        // 设置内容
        helper.setChecked(R.id.cb_goods, item.t.isChecked());

        helper.getView(R.id.ll_cb_goods).setOnClickListener(v -> {
            item.t.setChecked(!item.t.isChecked());

            if (customCheckListener != null) {
                customCheckListener.contentCheck(item.t);
            }
        });
        ImageUtil.loadRoundedRectangle(helper.getView(R.id.iv_product), item.t.getThumb_image());
        helper.setText(R.id.tv_goods_name, item.t.getGoods_name());
        // Underscores in the spec key become commas, and the quantity follows after two spaces
        // with a unit. For example, spec "red_XL" with num 2 gives "red,XL  2件".
        helper.setText(R.id.tv_goods_attr, item.t.getSpec_key_name().replaceAll("_", ",") + "  " + item.t.getNum()+"件");
        helper.setText(R.id.tv_goods_price, item.t.getGoods_price());
        // The sold count is passed through MultipleUtil.conversionCount together with the current
        // server time from TimeManager.
        helper.setText(R.id.tv_already_count, "已拼 " + MultipleUtil.conversionCount(TimeManager.getInstance().getServiceTime(), item.t.getGoods_sales()) + " 件");
        // The edit button is not handled here; its clicks go to the base adapter's child-click
        // callback.
        helper.addOnClickListener(R.id.tv_goods_edit);

        helper.itemView.setOnClickListener(v -> {
            GoodsDetailActivity.start(mContext, item.t.getGoods_id());
        });
    }

    public void setCustomCheckListener(CustomCheckListener customCheckListener) {
        this.customCheckListener = customCheckListener;
    }

    /**
     * Both callbacks fire after the tapped bean's flag has already been flipped. headCheck gets
     * the shop bean and contentCheck gets the goods bean.
     */
    public interface CustomCheckListener {
        void headCheck(GoodsCartListBean goodsCartListBean);

        void contentCheck(GoodsCartListBean.DataBean dataBean);
    }
}
