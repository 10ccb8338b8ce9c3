/*
 * Thin wrappers over android.util.Log; d and i also have tagless forms using the shared tag, while
 * w and e take only a tag-and-message form.
 */
package com.dorrivex.baselibrary.utils;

import android.util.Log;

/**
 * Short logging; the one-argument forms log under the tag "L".
 */
public class L {

    /**
     * Shared tag of the one-argument forms, so their output can be filtered together in logcat.
     */
    private static final String TAG = "L";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
