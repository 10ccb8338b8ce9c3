/*
 * Declares the display and presenter for the paged refund list: the presenter asks for one page of
 * a given size, and the display receives that page's refunds.
 */
package com.telbetix.hs.ui.mine.order.contract;

import com.telbetix.hs.bean.OrderRefundListBean;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

import java.util.List;

public interface OrderRefundContract {

    interface Display extends IBaseDisplay {
        public void orderRefundList(List<OrderRefundListBean> data);
    }

    interface Presenter extends IBasePresenter<Display> {

        public void orderRefundList(int page, int pageSize);

    }
}
