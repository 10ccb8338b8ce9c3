package com.dorrivex.baselibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates given in epoch seconds, and durations in seconds, as text.
 */
public class DateUtil {

    public static final String FORMAT_YMDHM_CN = "yyyy年MM月dd日 HH:mm";

    public static String getFormatStr(long seconds, String format) {
        // Seconds become milliseconds here. SimpleDateFormat is not thread-safe, so each call
        // builds its own. The time zone is the device default.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /** e.g. 90061 s gives "1天1小时1分1秒". */
    public static String secToDayTime(long seconds) {
        // Every field is printed, even when zero, and none is padded: 59 gives "0天0小时0分59秒".
        return seconds / 86400 + "天" + seconds % 86400 / 3600 + "小时" + seconds % 3600 / 60 + "分" + seconds % 60 + "秒";
    }
}
