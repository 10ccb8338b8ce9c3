/*
 * Declares the display and presenter for entering return shipment details on a refund. The
 * presenter submits a RefundExpressParamsBean and uploads pictures, and the display receives a
 * string result or the list of upload results.
 */
package com.telbetix.hs.ui.mine.order.contract;

import com.telbetix.hs.bean.RefundExpressParamsBean;
import com.telbetix.hs.bean.UploadMultiResultBean;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

import java.util.List;

public interface OrderRefundExpressInputContract {

    interface Display extends IBaseDisplay {
        public void orderRefundExpress(String data);

        public void uploadImageMulti(List<UploadMultiResultBean> data);

    }

    interface Presenter extends IBasePresenter<Display> {
        public void orderRefundExpress(RefundExpressParamsBean bean);

        void uploadImageMulti(String picture);


    }
}
