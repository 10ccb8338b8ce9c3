/*
 * Validates form input strings and, on failure, shows the given toast text through ToastUtil.s
 * before returning. Most checks return true when the input fails; isNotEmpty and isValidPeriods
 * instead return true when it passes.
 */
package com.telbetix.hs.utils;

import android.text.TextUtils;

import com.dorrivex.baselibrary.utils.RegularUtil;
import com.dorrivex.baselibrary.utils.ToastUtil;

import java.util.regex.Pattern;

public class CheckUtil {
    public static boolean isEmpty(String data, String toast) {
        boolean isEmpty;
        if (TextUtils.isEmpty(data)) {
            ToastUtil.s(toast);
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        return isEmpty;
    }

    public static boolean isNotEquals(String left, String right, String toast) {
        boolean isNotEquals;
        // TextUtils.equals treats two nulls as equal, so the toast appears only when the values
        // differ and at least one side is non-null.
        if (!TextUtils.equals(left, right)) {
            ToastUtil.s(toast);
            isNotEquals = true;
        } else {
            isNotEquals = false;
        }
        return isNotEquals;
    }

    public static boolean isNotEmpty(String data, String toast) {
        // Inverts isEmpty, so the toast is still shown when data is empty.
        return !isEmpty(data, toast);
    }

    public static boolean isIllegalPwd(String data, String toast) {
        boolean isIllegal = false;
        if (TextUtils.isEmpty(data)) {
            ToastUtil.s(toast);
            isIllegal = true;
        } else if (!Pattern.matches("^[a-zA-Z0-9_]{6,16}$", data)) {
            ToastUtil.s(toast);
            isIllegal = true;
        }
        return isIllegal;
    }

    public static boolean isIllegalEmail(String data, String toast) {
        boolean isIllegal = false;
        if (TextUtils.isEmpty(data)) {
            ToastUtil.s(toast);
            isIllegal = true;
        } else if (!RegularUtil.isEmail(data)) {
            ToastUtil.s(toast);
            isIllegal = true;
        }
        return isIllegal;
    }

    /**
     * Accepts a whole number of periods from 1 to 200 after trimming: " 12 " passes, while "0" and
     * "201" fail with different toasts. A null argument throws at trim, and a non-numeric value
     * such as "3a" throws NumberFormatException from Integer.valueOf instead of returning false.
     */
    public static boolean isValidPeriods(String s){
        String data = s.trim();
        boolean isValid;
        if (!TextUtils.isEmpty(data) && Integer.valueOf(data) > 0) {
            if (Integer.valueOf(data) > 200) {
                isValid = false;
                ToastUtil.s("\u6700\u5927\u671f\u6570\u4e0d\u5f97\u8d85\u8fc7200\u671f");
            } else {
                isValid = true;
            }
        } else {
            isValid = false;
            ToastUtil.s("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u671f\u6570");
        }
        return isValid;
    }
}
