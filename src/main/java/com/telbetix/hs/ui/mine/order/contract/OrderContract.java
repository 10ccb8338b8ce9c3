/*
 * Declares the display and presenter for the order list screen. The presenter lists orders by type
 * and page and acts on a single order by id: cancel, delete, ask for shipment, or accept goods.
 * Each request reports back through the display method of the same name.
 */
package com.telbetix.hs.ui.mine.order.contract;

import com.telbetix.hs.bean.OrderListBean;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

import java.util.List;

import retrofit2.http.Field;

public interface OrderContract {

    interface Display extends IBaseDisplay {

        public void orderCancel(Object data);

        public void orderDel(Object data);

        public void orderCallSendGoods(Object data);

        /**
         * Receives one page of orders as a list.
         */
        public void orderList(List<OrderListBean> data);

        public void orderAcceptGoods(String data);

        public void goodsCartAddBatch(String data);
    }

    interface Presenter extends IBasePresenter<Display> {

        public void orderCancel(String id);

        public void orderDel(String id);

        public void orderCallSendGoods(String id);

        /**
         * order_list_type picks which orders to list; page and pageSize select the page of results.
         */
        public void orderList(String order_list_type, int page, int pageSize);

        public void orderAcceptGoods(String orderId);

        public void goodsCartAddBatch(@Field("car") String car);

    }
}
