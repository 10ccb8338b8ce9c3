package com.telbetix.hs.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Money arithmetic in BigDecimal, so sums of prices carry no binary rounding noise.
 */
public class NumberUtil {

    public static double add(double v1, double v2) {
        // Going through Double.toString keeps the decimal as written, e.g. add(0.1, 0.2) gives
        // 0.3, not 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * A price as the user sees it: "￥" and two decimals, e.g. "12.5" gives "￥12.50"; empty gives
     * "￥0.00" and text that is no number is shown as it is.
     */
    public static String getMoneyType(String money) {
        if (TextUtils.isEmpty(money)) {
            money = "0";
        }
        try {
            // Rounds half up, e.g. "2.345" gives "￥2.35". toPlainString keeps "1E+3" from showing
            // in exponent form; it gives "￥1000.00".
            return "￥" + new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "￥" + money;
        }
    }
}
