/*
 * Pairs the registration requests, fetching a code and then registering with it, with display
 * callbacks that take the code string and the resulting UserBean.
 */
package com.telbetix.hs.ui.login.contract;

import com.telbetix.hs.bean.UserBean;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

public interface RegisterContract {

    interface Presenter extends IBasePresenter<Display> {

        void getCode(String phone, int type);
        void register(String username, String password, String phone_code);

    }

    interface Display extends IBaseDisplay {

        void getCode(String phone_code);
        void register(UserBean user);

    }

}
