/*
 * Declares the display and presenter for one order's detail screen. The presenter loads the order
 * by id and offers the same per-order actions as the order list: cancel, delete, ask for shipment,
 * accept goods and batch add to cart. Each result goes to the display method of the same name.
 */
package com.telbetix.hs.ui.mine.order.contract;

import com.telbetix.hs.bean.OrderDetailBean;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

import retrofit2.http.Field;

public interface OrderDetailContract {

    interface Display extends IBaseDisplay {

        public void orderCancel(Object data);

        public void orderDel(Object data);

        public void orderCallSendGoods(Object data);

        public void orderDetail(OrderDetailBean data);

        public void orderAcceptGoods(String data);

        public void goodsCartAddBatch(String data);
    }

    interface Presenter extends IBasePresenter<Display> {

        public void orderCancel(String id);

        public void orderDel(String id);

        public void orderCallSendGoods(String id);

        public void orderDetail(String id);

        public void orderAcceptGoods(String orderId);

        public void goodsCartAddBatch(@Field("car") String car);
    }
}
