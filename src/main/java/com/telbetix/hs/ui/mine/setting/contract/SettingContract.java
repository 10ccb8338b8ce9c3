/*
 * Pairs the settings screen with its presenter: the presenter's loginOut sends the request, and
 * the display's loginOut receives the result.
 */
package com.telbetix.hs.ui.mine.setting.contract;

import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

public interface SettingContract {
    interface Display extends IBaseDisplay{
        void loginOut(Object result);
    }

    interface Presenter extends IBasePresenter<Display>{
        void loginOut();
    }
}
