package com.telbetix.hs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates from the server are in seconds since the epoch.
 */
public class DateTransformUtil {

    public static final String FORMAT_YMD = "yyyy-MM-dd";
    public static final String FORMAT_YMDHMS_CN_EN_NO_SECOND3 = "yyyy-MM-dd HH:mm";

    /**
     * Formats a time in seconds, e.g. 0 with FORMAT_YMD gives "1970-01-01" in UTC.
     */
    public static String getFormatStr(long seconds, String format) {
        // Formats in the device's default time zone and locale.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(second2millisecond(seconds)));
    }

    public static long second2millisecond(long seconds) {
        // Multiplied as a long, so values up to about 9.2e15 seconds stay in range.
        return seconds * 1000;
    }

    /**
     * A countdown in milliseconds as "HH:mm:ss", e.g. 90 000 gives "00:01:30".
     */
    public static String formatMs(long ms) {
        long s = ms / 1000;
        // Hours do not wrap at 24, e.g. 90 000 000 ms gives "25:00:00".
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    public static int getHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // 0-23, in the device's time zone.
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * The day the current one runs up to: the day after the calendar's, as FORMAT_YMD, so its
     * midnight is the end of the given day (the cut-off the countdowns run to).
     */
    public static String getPreDay(Calendar calendar) {
        Calendar next = (Calendar) calendar.clone();
        // Works on a clone, so the caller's calendar is unchanged. Adding to DAY_OF_MONTH rolls
        // over months and years, e.g. 31 Dec gives 1 Jan.
        next.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat(FORMAT_YMD, Locale.getDefault()).format(next.getTime());
    }

    /**
     * Parses the text, or gives null when it does not match the format.
     */
    public static Date str2Date(String str, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            // Callers must handle null.
            return null;
        }
    }
}
