/*
 * Declares the display and presenter for searching orders: the presenter searches by a content
 * string, and the display receives the matching orders as a list. The pair also offers the same
 * per-order actions as the order list (cancel, delete, ask for shipment, accept goods and batch
 * add to cart), each reported back through the display method of the same name.
 */
package com.telbetix.hs.ui.mine.order.contract;

import com.telbetix.hs.bean.OrderListBean;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

import java.util.List;

import retrofit2.http.Field;

public interface OrderSearchContract {

    interface Display extends IBaseDisplay {

        public void orderCancel(Object data);

        public void orderDel(Object data);

        public void orderCallSendGoods(Object data);

        public void orderSearchList(List<OrderListBean> data);

        public void orderAcceptGoods(String data);

        public void goodsCartAddBatch(String data);

    }

    interface Presenter extends IBasePresenter<Display> {

        public void orderCancel(String id);

        public void orderDel(String id);

        public void orderCallSendGoods(String id);

        public void orderSearchList(String content);

        public void orderAcceptGoods(String orderId);

        public void goodsCartAddBatch(@Field("car") String car);

    }
}
