/*
 * Pairs an address screen's display with its presenter: the presenter fetches a page of addresses
 * and the region list, and each result goes to the display method of the same name.
 */
package com.telbetix.hs.ui.mine.order.contract;

import com.telbetix.hs.bean.AddressListBean;
import com.telbetix.hs.bean.RegionBean;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

import java.util.List;

public interface AddressContract {

    interface Display extends IBaseDisplay {

        public void addresslist(List<AddressListBean> data);

        /**
         * Receives the region list, whether it was read from the disk cache or fetched.
         */
        public void getLocationSuccess(List<RegionBean> datas);

    }

    interface Presenter extends IBasePresenter<Display> {

        /**
         * showProgressBar is passed to the network transformer to control the loading display.
         */
        public void addresslist(int page, int pageSize, boolean showProgressBar);

        public void getLocation();

    }
}
