/*
 * Keeps a field's number within optional minValue and maxValue bounds by judging each edit on the
 * full text it would produce. A first "0", a first "." (made "0.") and a point after digits pass
 * unchecked, and a lone "0" takes only a point. Otherwise the text must parse, not exceed the max,
 * and either meet the min or still reach it with more digits.
 */
package com.mirevik.oa.v2.common.dynamicproperty.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Description 范围过滤器
 */
public class ValueRangeFilter implements InputFilter {

    private ValueRangeFilter(Double min, Double max) {
        this.minValue = min;
        this.maxValue = max;
        if (null == minValue) {
            return;
        }
        // minDeciLen is the length of the decimal string of min's fractional part: min 1.5 gives
        // "0.5", so 3.
        double minDec = minValue - (int) minValue.doubleValue();
        minDeciLen = ("" + minDec).length();
    }

    private Double minValue = null;
    private Double maxValue = null;
    private int minDeciLen = 0;

    public static ValueRangeFilter newInstance(Double min, Double max) {
        return new ValueRangeFilter(min, max);
    }

    public static ValueRangeFilter[] newInstances(Double min, Double max) {
        ValueRangeFilter[] valueRangeFilters = new ValueRangeFilter[1];
        valueRangeFilters[0] = new ValueRangeFilter(min, max);
        return valueRangeFilters;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String dest1 = String.valueOf(dest);

        //已有数字且没有小数点时可以输入小数点
        if (!TextUtils.isEmpty(("" + dest1)) && !("" + dest).contains(".") && ".".equals(("" + source))) {
            return ".";
        }

        //第一个输入的字符可以为0
        if (TextUtils.isEmpty("" + dest) && "0".equals(("" + source))) {
            return "0";
        }

        //第一个输入的字符可以为小数点
        if (TextUtils.isEmpty("" + dest) && ".".equals(("" + source))) {
            return "0.";
        }
        //第一位为0时，第二位只能输入小数点
        if ("0".equals(("" + dest)) && !".".equals(("" + source))) {
            // Deletions carry an empty source, so returning "" still lets them through; only
            // insertions can be refused.
            return "";
        }

        // The candidate value is dest with the replaced range swapped for source.
        String newValue = dest1.substring(0, dstart) + source.subSequence(start, end) + dest1.substring(dend);

        try {
            double input = Double.parseDouble(newValue);
            if (isRangeMax(input)) {
                if (newValue.contains(".")) {
                    // Length minus point index is fraction digits plus one; with min 1.5
                    // (minDeciLen 3), "0." gives 1 < 2 and passes, while "0.4" goes on to the
                    // reachability test and fails.
                    if ((newValue.length() - newValue.indexOf(".")) < (minDeciLen - 1)) {
                        return null;
                    } else {
                        return isRangeMinReachable(newValue, input) ? null : "";
                    }
                } else {
                    return isRangeMinReachable(newValue, input) ? null : "";
                }
            }
        } catch (Exception nfe) {
        }
        return "";
    }

    private boolean isRangeMax(double input) {
        if (null == maxValue) {
            return true;
        }
        return input > maxValue ? false : true;
    }

    private boolean isRangeMin(double input) {
        if (null == minValue) {
            return true;
        }
        return input < minValue ? false : true;
    }

    /**
     * True when the value, or some value made by appending digits to it, lies within the range.
     */
    private boolean isRangeMinReachable(String value, double input) {
        if (isRangeMin(input)) {
            return true;
        }
        int point = value.indexOf(".");
        if (point >= 0) {
            // Appending digits after k fraction digits adds less than 10^-k, so "1.4" can still
            // reach min 1.45 because 1.4 + 0.1 > 1.45.
            return input + Math.pow(10, point + 1 - value.length()) > minValue;
        }
        // Appending n digits gives at most (input+1)*10^n - 1; the loop stops once input*10^n
        // exceeds maxValue. With min 50, max 100, "7" passes (80 > 50) but "3" fails.
        for (double scale = 10; input >= 0 && (null == maxValue || input * scale <= maxValue); scale *= 10) {
            if ((input + 1) * scale > minValue) {
                return true;
            }
        }
        return false;
    }
}
