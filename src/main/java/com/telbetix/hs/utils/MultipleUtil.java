/*
 * Scales a count by time of day: when the hour is 9 or earlier the count is returned unchanged.
 * From hour 10 on, counts 0 and 1 map to fixed values, and larger counts become count plus 12,
 * times a factor from SP chosen by range.
 */
package com.telbetix.hs.utils;

import com.telbetix.hs.SP;

import java.util.Date;

public class MultipleUtil {
    public static int conversionCount(long timestamp, int count) {
        int multiple;
        Date currentDate = new Date(timestamp);
        int hour = DateTransformUtil.getHour(currentDate);
        if (hour > 9) {
            //10点及以后生效
            if (count == 0) multiple = 5;
            else if (count == 1) {
                multiple = 12;
            } else if (count > 1 && count <= 20)
                multiple = (count + 12) * SP.getMultiple_one();
            else if (count > 20 && count <= 50) {
                multiple = (count + 12) * SP.getMultiple_two();
            } else if (count > 50) {
                multiple = (count + 12) * SP.getMultiple_three();
            } else {
                // Only negative counts reach this branch, and they pass through unchanged.
                multiple = count;
            }
        } else {
            multiple = count;
        }
        return multiple;
    }
}
