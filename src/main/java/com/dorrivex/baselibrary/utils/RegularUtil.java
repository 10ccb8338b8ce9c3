package com.dorrivex.baselibrary.utils;

import java.util.regex.Pattern;

/**
 * Format checks by regular expression.
 */
public class RegularUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmail(String text) {
        // A null text gives false instead of throwing.
        return text != null && EMAIL.matcher(text).matches();
    }
}
