/*
 * Pairs profile requests with view callbacks: each Presenter call fetches or edits part of the
 * user record or uploads an image, and its result reaches the same-named Display method, except
 * that all three field edits answer through userInfoEdit.
 */
package com.telbetix.hs.ui.mine.persioninfo.contract;

import com.telbetix.hs.bean.UploadBean;
import com.telbetix.hs.bean.UserBean;
import com.dorrivex.baselibrary.base.IBaseDisplay;
import com.dorrivex.baselibrary.base.IBasePresenter;

public interface PersoninfoContract {

    interface Display extends IBaseDisplay {

        void userInfo(UserBean bean);

        void userInfoEdit(UserBean bean);

        void userHeadSet(Object bean);

        void imageUpload(UploadBean bean);
    }

    interface Presenter extends IBasePresenter<Display> {

        void userInfo();

        void userInfoEditNickname(String nickname);

        void userInfoEditSex(int sex);

        void userInfoEditSign(String sign);

        void userHeadSet(String head_image);

        void imageUpload(String img);
    }
}
