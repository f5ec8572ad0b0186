package com.mirevik.oa.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Shortens large amounts with 万 (10^4) or 亿 (10^8), keeping the given decimals, e.g.
 * format(123456, 1) gives "12.3万" and format(950, 1) gives "950.0".
 */
public class BigNumberFormatTool {

    public static String format(double number, int decimals) {
        // Only the thresholds use the absolute value, so -123456 with 1 decimal gives "-12.3万".
        double abs = Math.abs(number);
        String unit = "";
        double value = number;
        if (abs >= 100000000d) {
            value = number / 100000000d;
            unit = "亿";
        } else if (abs >= 10000d) {
            value = number / 10000d;
            unit = "万";
        }
        // new BigDecimal(double) keeps the exact binary value, so HALF_UP rounds that value.
        // toPlainString never uses exponent notation.
        return new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString() + unit;
    }
}
