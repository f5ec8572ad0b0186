/*
 * Keeps a numeric field's value within an optional minimum and maximum. For each edit it builds
 * the text the field would hold afterwards and parses it as a double. It rejects the edit if the
 * value exceeds the maximum, or if it is below the minimum and can no longer grow into range.
 * Unparseable results are rejected, and a few shortcut rules for a leading point or zero run
 * before any parsing.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 自定义输入过滤器
 * 1，最大值 2，最小值 3，小数位数
 * 简单过滤规则
 * 1，最小位.后面的数字个数决定输入时必须允许输入的点的个数
 */
public class ValueRangeFilter implements InputFilter {

    private Double minValue = null;
    private Double maxValue = null;
    /**
     * Length of the string form of minValue's fractional part; for a minimum of 1.5 it is the
     * length of "0.5", i.e. 3.
     */
    private int minDeciLen = 0;

    private ValueRangeFilter(Double minValue, Double maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        if (minValue != null) {
            minDeciLen = ("" + (minValue - (int) minValue.doubleValue())).length();
        }
    }

    public static ValueRangeFilter newInstance(Double min, Double max) {
        return new ValueRangeFilter(min, max);
    }

    public static ValueRangeFilter[] newInstances(Double min, Double max) {
        return new ValueRangeFilter[]{new ValueRangeFilter(min, max)};
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String dStr = String.valueOf(dest);
        // A point typed into non-empty text that has no point yet is accepted before the range
        // checks run.
        if (!TextUtils.isEmpty("" + dStr) && !("" + dest).contains("."))
            if (".".equals("" + source))
                return ".";

        // In an empty field a lone "0" is kept and a lone "." becomes "0.".
        if (TextUtils.isEmpty("" + dest))
            if ("0".equals("" + source))
                return "0";
            else if (".".equals("" + source))
                return "0.";

        // A field holding only "0" accepts nothing but a point.
        if ("0".equals("" + dest) && !".".equals("" + source))
            return "";

        // Range checks use dest with the replaced range swapped for source.
        String destSourceStr = dStr.substring(0, dstart) + source.subSequence(start, end) + dStr.substring(dend);

        try {
            Double destSource = Double.parseDouble(destSourceStr);
            if (!isRangeMax(destSource)) {
                source = "";
                return source;
            }

            if (destSourceStr.contains(".")) {

                // While the result has fewer fraction characters than the minimum, it is let
                // through without the minimum check. With a minimum of 1.5 (minDeciLen 3), "1."
                // gives 2-1=1 < 2 and is kept.
                if (destSourceStr.length() - destSourceStr.indexOf(".") < minDeciLen - 1)
                    return null;
                if (isRangeMin(destSource))
                    return null;
                else {
                    source = "";
                    return source;
                }

            } else {
                // A value below the minimum is kept while more digits or decimals can still bring it into range.
                if (isRangeMin(destSource) || canReachRange(destSource))
                    return null;
                else {
                    source = "";
                    return source;
                }
            }

        } catch (Exception e) {
            // Text that Double.parseDouble cannot read, such as a lone "-" or two points, drops
            // the edit.
            source = "";
            return source;
        }
    }

    private boolean isRangeMax(double dest) {
        if (maxValue == null)
            return true;
        if (dest > maxValue)
            return false;
        return true;
    }

    /**
     * Tells whether appending digits to a value below minValue can still reach it. With min 150
     * and max 500, 1 fails the first check, the 10..19 range stays below, and the 100..199 range
     * passes at 200 > 150. It is reached only when minValue is set, because isRangeMin has just
     * returned false.
     */
    private boolean canReachRange(double value) {
        if (value + 1 > minValue)
            return true;
        // Zero or negative values are never extended.
        if (value <= 0)
            return false;
        if (maxValue == null)
            return true;
        // Each round multiplies by ten to cover one more appended digit, stopping once the
        // smallest such number passes maxValue.
        for (double low = value * 10, high = value * 10 + 9; low <= maxValue; low = low * 10, high = high * 10 + 9) {
            if (high + 1 > minValue)
                return true;
        }
        return false;
    }

    private boolean isRangeMin(double dest) {
        if (minValue == null)
            return true;
        if (dest < minValue)
            return false;
        return true;
    }
}
