/*
 * Declares the display and presenter for an order's express information, looked up by both the
 * order id and the order goods id, with the result delivered as one OrderExpressBean.
 */
package com.telbetix.hs.ui.mine.order.contract;

import com.telbetix.hs.bean.OrderExpressBean;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

public interface OrderExpressContract {

    interface Display extends IBaseDisplay {
        public void orderExpress(OrderExpressBean data);
    }

    interface Presenter extends IBasePresenter<Display> {

        public void orderExpress(String order_id, String order_goods_id);

    }
}
