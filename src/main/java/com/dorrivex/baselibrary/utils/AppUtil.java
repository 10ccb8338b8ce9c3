/*
 * Clipboard copy and soft keyboard show and hide. The clipboard comes from the application context
 * through ContextUtil, while the input method manager comes from the given view's own context.
 */
package com.dorrivex.baselibrary.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Clipboard and soft keyboard helpers.
 */
public class AppUtil {

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) ContextUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // A null label is passed, so the clip carries only the plain text; a short toast then
        // confirms the copy.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtil.s("已复制到剪贴板");
    }

    /** Focuses the view and opens the keyboard for it. */
    public static void showSoftKeyboard(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Focus must be taken before showSoftInput, otherwise the keyboard has no view to send
        // input to.
        view.requestFocus();
        inputMethod(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(View view) {
        // Flag 0 adds no hide condition; the view's window token names the window whose keyboard
        // is closed.
        inputMethod(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager inputMethod(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
