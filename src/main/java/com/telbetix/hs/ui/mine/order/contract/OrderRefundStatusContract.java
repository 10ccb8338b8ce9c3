/*
 * Declares the display and presenter for a refund's status screen, which loads the order detail by
 * id and the refund detail by two ids. Each result goes to the display method of the same name.
 */
package com.telbetix.hs.ui.mine.order.contract;

import com.telbetix.hs.bean.OrderDetailBean;
import com.telbetix.hs.bean.OrderRefundDetailBean;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

public interface OrderRefundStatusContract {

    interface Display extends IBaseDisplay {
        public void orderDetail(OrderDetailBean data);

        public void orderRefundDetail(OrderRefundDetailBean data);

    }

    interface Presenter extends IBasePresenter<Display> {

        public void orderDetail(String id);

        /**
         * A refund is looked up by its order and its after_refund_id.
         */
        public void orderRefundDetail(String order_id, String after_refund_id);

    }
}
