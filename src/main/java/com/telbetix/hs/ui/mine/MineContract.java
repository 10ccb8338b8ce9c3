/*
 * Pairs the personal-centre screen with its presenter: each of the four argument-free Presenter
 * requests has a same-named Display callback that receives its result.
 */
package com.telbetix.hs.ui.mine;

import com.telbetix.hs.bean.AppConfigBean;
import com.telbetix.hs.bean.GoodsListBean;
import com.telbetix.hs.bean.MyIndexBean;
import com.telbetix.hs.bean.UserBean;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

import java.util.List;

public interface MineContract {
    interface Display extends IBaseDisplay {

        void userInfo(UserBean dataBean);

        void guessYouLike(List<GoodsListBean> list);

        void myIndex(MyIndexBean myIndexBean);

        void appConfig(AppConfigBean dataBean);
    }


    interface Presenter extends IBasePresenter<Display> {

        void userInfo();

        void guessYouLike();

        void myIndex();

        void appConfig();
    }
}
