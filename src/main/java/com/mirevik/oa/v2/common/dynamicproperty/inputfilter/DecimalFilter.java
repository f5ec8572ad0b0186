/*
 * Limits a text field to an unsigned decimal by vetting each edit before Android applies it: null
 * keeps the inserted text, "" drops it, and any other value replaces it. When the text has a
 * point, only digits pass, and with a fraction limit each insertion is capped by integerNum or
 * decimalNum depending on which side of the point it lands. Without a point, insertions are
 * trimmed so the whole text fits integerNum. A first "." becomes "0.", and a lone "0" may be
 * followed only by a point.
 */
package com.mirevik.oa.v2.common.dynamicproperty.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * Description 小数过滤器
 */

public class DecimalFilter implements InputFilter {
    private Integer decimalNum = null; // 小数位数,null表示不限制
    /**
     * Maximum digits before the point; stays 20 unless the two-argument factory sets it.
     */
    private Integer integerNum = 20;

    private DecimalFilter() {
    }

    private DecimalFilter(int decimalNum) {
        this.decimalNum = decimalNum;
    }

    private DecimalFilter(Integer integerNum, Integer decimalNum) {
        this.decimalNum = decimalNum;
        this.integerNum = integerNum;
    }

    public static DecimalFilter newInstance() {
        return new DecimalFilter();
    }

    public static DecimalFilter[] newInstances() {
        DecimalFilter decimalFilter = new DecimalFilter();
        return new DecimalFilter[]{decimalFilter};
    }

    public static DecimalFilter newInstance(int decimalNum) {
        return new DecimalFilter(decimalNum);
    }

    public static DecimalFilter newInstance(int integerNum, int decimalNum) {
        return new DecimalFilter(integerNum, decimalNum);
    }

    public static DecimalFilter[] newInstances(int decimalNum) {
        DecimalFilter decimalFilter = new DecimalFilter(decimalNum);
        return new DecimalFilter[]{decimalFilter};
    }

    public static DecimalFilter[] newInstances(int integerNum, int decimalNum) {
        DecimalFilter decimalFilter = new DecimalFilter(integerNum, decimalNum);
        return new DecimalFilter[]{decimalFilter};
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Deletions arrive with an empty source, which isDigitsOnly accepts, so they are never
        // blocked here.
        if (dest.toString().contains(".")) {
            if (!TextUtils.isDigitsOnly(source)) {
                return "";
            }
            if (decimalNum != null) {
                int subPoint = dest.toString().indexOf(".") + 1;
                if (dend < subPoint) {
                    if (integerNum != null) {
                        int destInt = dest.toString().indexOf(".");
                        // destInt is the count of digits already before the point; e.g. with
                        // integerNum 3 and dest "123.4", inserting "5" there gives 1+3 > 3, so it
                        // is dropped.
                        if (source.toString().length() + destInt > integerNum
                                && (source.toString().length() + destInt - integerNum) > 0) {
                            source = "";
                        }
                    }
                    return source;
                } else {
                    // remain is how many fraction digits may still be added: with decimalNum 2 and
                    // dest "12.3", subPoint is 3 and remain is 2-(4-3)=1, so pasting "45" keeps
                    // only "4".
                    int remain = decimalNum - (dest.length() - subPoint);
                    if (remain > decimalNum || remain < 0) {
                        return "";
                    }
                    if (source.length() > remain) {
                        CharSequence subSource = source.subSequence(0, remain);
                        return subSource;
                    } else return source;
                }
            }
        } else {
            if (!TextUtils.isDigitsOnly(source.toString().replace(".", ""))
                    && !".".equals(source)) {
                return "";
            }
            if (integerNum != null && source.toString().length() + dest.toString().length() > integerNum &&
                    !".".equals(source)) {
                // remain is clamped at 0: with integerNum 20 and 19 digits present, pasting "123"
                // keeps "1"; at 20 digits nothing fits.
                int remain = (integerNum - dest.toString().length()) <= 0 ? 0 : (integerNum - dest.toString().length());//不能超过最大长度
                CharSequence subSource = source.toString().subSequence(0, remain);
                return subSource;
            }
        }

        if (TextUtils.isEmpty(dest)) {
            if (".".equals(source)) {
                return "0.";
            }
            if ("0".equals(source))
                return "0";
        } else {
            // Blocks entries like "05"; an empty source, a deletion, still goes through.
            if ("0".equals("" + dest)) {
                if (".".equals(source)) {
                    return ".";
                } else {
                    return "";
                }
            }
        }
        return null;
    }
}
