/*
 * Declares the display and presenter pair for one shipment's detail: the presenter is given an id
 * and the display receives the loaded ExpressDetailBean.
 */
package com.telbetix.hs.ui.mine.order.contract;

import com.telbetix.hs.bean.ExpressDetailBean;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

public interface ExpressDetailContract {

    interface Display extends IBaseDisplay {
        public void expressDetail(ExpressDetailBean data);
    }

    interface Presenter extends IBasePresenter<Display> {

        public void expressDetail(String id);

    }
}
