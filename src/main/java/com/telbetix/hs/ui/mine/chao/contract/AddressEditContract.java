/*
 * Pairs a display interface with a presenter interface for address forms. Each presenter request
 * (region lookup, creating an address, editing one) has a matching display callback that receives
 * its result.
 */
package com.telbetix.hs.ui.mine.chao.contract;

import com.telbetix.hs.bean.AddressAddBean;
import com.telbetix.hs.bean.RegionBean;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

import java.util.List;

public interface AddressEditContract {
    interface Display extends IBaseDisplay{

        void getLocationSuccess(List<RegionBean> data);

        void newAddressSuccess(AddressAddBean data);

        void editAddressSuccess(String data);
    }

    interface Presenter extends IBasePresenter<Display>{
        void getLocation();

        void newAddress(String province,
                        String city,String district,
                        String address,String postcode,String uname,String mobile,boolean is_default);

        /**
         * Takes the same fields as newAddress plus the id of the address to change; its success
         * callback gets a String rather than a bean.
         */
        void editAddress(String id,String province,String city,String district,String address,String postcode,String uname,String mobile,boolean is_default);
    }
}
