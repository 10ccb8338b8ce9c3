/*
 * Declares the display and presenter for choosing an express company: the presenter loads the
 * whole company list with no arguments, and the display receives it as a list.
 */
package com.telbetix.hs.ui.mine.order.contract;

import com.telbetix.hs.bean.ExpressCompanyBean;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

import java.util.List;

public interface SelectExpressCompanyContract {

    interface Display extends IBaseDisplay {
        public void expressCompanyList(List<ExpressCompanyBean> data);
    }

    interface Presenter extends IBasePresenter<Display> {

        public void expressCompanyList();

    }
}
