package com.telbetix.hs.utils;

import android.support.annotation.StringRes;
import android.widget.TextView;

public class HStringUtil {

    /**
     * Sets the formatted string resource on the text view.
     */
    public static void stringFormat(TextView textView, @StringRes int format, Object... args) {
        textView.setText(textView.getContext().getString(format, args));
    }

    /**
     * Drops a trailing comma, e.g. "a,b," gives "a,b".
     */
    public static String comma_rect(String text) {
        // Only one comma goes, e.g. "a,," gives "a,". The text must not be null.
        return text.endsWith(",") ? text.substring(0, text.length() - 1) : text;
    }
}
