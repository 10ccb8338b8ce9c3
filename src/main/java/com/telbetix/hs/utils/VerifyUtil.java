package com.telbetix.hs.utils;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.dorrivex.baselibrary.utils.ContextUtil;
import com.dorrivex.baselibrary.utils.ToastUtil;

/**
 * Input checks that toast their message when they fail.
 */
public class VerifyUtil {

    /**
     * True when the text is empty, after toasting the message.
     */
    public static boolean checkEmpty(String text, @StringRes int message) {
        // && stops early, so CheckUtil.isEmpty is reached only for empty text.
        return TextUtils.isEmpty(text) && CheckUtil.isEmpty(text, ContextUtil.getString(message));
    }

    /**
     * True for an 11-digit mainland mobile number starting with 1; otherwise toasts.
     */
    public static boolean checkPhone(String phone) {
        // null fails; e.g. "13800000000" passes, "+8613800000000" does not.
        if (phone != null && phone.matches("^1\\d{10}$")) {
            return true;
        }
        ToastUtil.s("请输入正确的手机号");
        return false;
    }

    /**
     * True for 6 to 16 letters, digits or underscores (CheckUtil's rule); otherwise toasts.
     */
    public static boolean checkPassword(String password) {
        // isIllegalPwd is true for a bad password, hence the negation.
        return !CheckUtil.isIllegalPwd(password, "密码为6-16位字母、数字或下划线");
    }
}
