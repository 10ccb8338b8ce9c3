/*
 * Declares the forget-password contract: the presenter asks for a code and resets a password, and
 * the display receives each result.
 */
package com.telbetix.hs.ui.login.contract;

import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

public interface ForgetPasswordContract {

    interface Presenter extends IBasePresenter<Display> {

        void getCode(String phone, int type);
        void resetPassword(String phone, String password, String phone_code);

    }

    interface Display extends IBaseDisplay {

        void getCode(String phone_code);
        /**
         * Takes Object, so the view gets the reset result with no typed payload.
         */
        void resetPassword(Object object);

    }

}
