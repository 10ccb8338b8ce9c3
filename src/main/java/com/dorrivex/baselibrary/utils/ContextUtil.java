/*
 * Resolves strings and colours against the single application instance from BaseApplication, so
 * callers need no context of their own.
 */
package com.dorrivex.baselibrary.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.dorrivex.baselibrary.BaseApplication;

/**
 * Resources of the application context.
 */
public class ContextUtil {

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static int getColor(@ColorRes int id) {
        // ContextCompat chooses the colour lookup that suits the running platform version.
        return ContextCompat.getColor(getContext(), id);
    }

    public static String getString(@StringRes int id) {
        return getContext().getString(id);
    }
}
