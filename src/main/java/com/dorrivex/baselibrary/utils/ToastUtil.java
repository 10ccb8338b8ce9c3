/*
 * Shows short toasts on the application context, so no activity is needed; the resource form
 * resolves its text through ContextUtil first.
 */
package com.dorrivex.baselibrary.utils;

import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Short toasts on the application context.
 */
public class ToastUtil {

    public static void s(String text) {
        Toast.makeText(ContextUtil.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void s(@StringRes int id) {
        s(ContextUtil.getString(id));
    }
}
