package com.telbetix.hs.utils;

public class DateUtil {

    /**
     * A time in seconds in the given format.
     */
    public static String getDataStr(long seconds, String format) {
        // Takes seconds, not milliseconds.
        return DateTransformUtil.getFormatStr(seconds, format);
    }
}
