/*
 * Declares the display and presenter for applying for a refund or editing one. Each presenter
 * request has a display callback of the same name that receives its result. Pictures go up through
 * uploadImageMulti and come back as a list of upload results. Both orderRefund and orderRefundEdit
 * submit an OrderRefundParamBean.
 */
package com.telbetix.hs.ui.mine.order.contract;

import com.telbetix.hs.bean.OrderDetailBean;
import com.telbetix.hs.bean.OrderRefundEditIndexBean;
import com.telbetix.hs.bean.OrderRefundIndexBean;
import com.telbetix.hs.bean.OrderRefundParamBean;
import com.telbetix.hs.bean.UploadMultiResultBean;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

import java.util.List;

public interface OrderApplyRefundContract {

    interface Display extends IBaseDisplay {
        public void orderDetail(OrderDetailBean data);

        public void orderRefundIndex(OrderRefundIndexBean data);

        /**
         * Receives the result of submitting a new refund, as a string.
         */
        public void orderRefund(String data);

        public void uploadImageMulti(List<UploadMultiResultBean> data);

        public void orderRefundEditIndex(OrderRefundEditIndexBean data);

        public void orderRefundEdit(String data);

    }

    interface Presenter extends IBasePresenter<Display> {

        public void orderDetail(String id);

        public void orderRefundIndex(String order_id, String order_goods_id);

        public void orderRefund(OrderRefundParamBean bean);

        /**
         * The picture data is passed as one string, while the display gets back a list of results.
         */
        public void uploadImageMulti(String picture);

        /**
         * Editing loads the existing refund of the same goods line, so it takes the same ids.
         */
        public void orderRefundEditIndex(String order_id, String order_goods_id);

        public void orderRefundEdit(OrderRefundParamBean bean);

    }
}
