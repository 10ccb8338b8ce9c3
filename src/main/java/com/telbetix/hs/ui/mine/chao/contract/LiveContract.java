/*
 * Defines a live-room contract where each presenter method takes an id and has a display callback
 * of the same name that receives the response bean; like and like-cancel both deliver a
 * LiveLikeBean.
 */
package com.telbetix.hs.ui.mine.chao.contract;

import com.telbetix.hs.bean.LiveEnterBean;
import com.telbetix.hs.bean.LiveLikeBean;
import com.telbetix.hs.bean.LiveQuitBean;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

public interface LiveContract {

    interface Display extends IBaseDisplay {
        void liveEnter(LiveEnterBean enterBean);

        void liveLike(LiveLikeBean likeBean);

        void liveLikeCancel(LiveLikeBean cancelBean);

        void liveQuit(LiveQuitBean quitBean);
    }

    interface Presenter extends IBasePresenter<Display> {
        void liveEnter(String id);

        void liveLike(String id);

        void liveLikeCancel(String id);

        void liveQuit(String id);
    }

}
