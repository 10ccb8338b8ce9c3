/*
 * Pairs login actions with their view callbacks: password login, third-party login from a
 * key/value map, and loginThirdBindPhone from a map. Each of the three returns a UserBean to the
 * display method of the same name.
 */
package com.telbetix.hs.ui.login.contract;

import com.telbetix.hs.bean.UserBean;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

import java.util.Map;

public interface LoginContract {

    interface Presenter extends IBasePresenter<Display> {

        void login(String username, String password);
        void loginThird(Map<String,String> objectMap);
        void loginThirdBindPhone(Map<String,String> objectMap);

    }

    interface Display extends IBaseDisplay {

        void login(UserBean userBean);
        void loginThird(UserBean userBean);
        void loginThirdBindPhone(UserBean userBean);

    }

}
