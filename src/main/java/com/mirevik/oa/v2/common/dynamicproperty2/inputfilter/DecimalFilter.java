/*
 * Restricts typed or pasted text in a numeric field to a plain decimal number, limiting how many
 * digits may sit before and after the point. Android calls filter for each edit with the inserted
 * source and the current dest. Returning null keeps the edit, returning "" drops it, and returning
 * a shorter sequence keeps only that part. The static factories build either a single filter or a
 * one-element array ready to be set as a view's filter list.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 动态属性-输入框
 */
public class DecimalFilter implements InputFilter {

    /**
     * Maximum digits after the point; null leaves the fraction unbounded.
     */
    private Integer decimalNum = null;
    /**
     * Maximum digits before the point; factories given no integer count keep this at 20.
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
        return new DecimalFilter[]{new DecimalFilter()};
    }

    public static DecimalFilter newInstance(int decimalNum) {
        return new DecimalFilter(decimalNum);
    }

    public static DecimalFilter newInstance(int integerNum, int decimalNum) {
        return new DecimalFilter(integerNum, decimalNum);
    }

    public static DecimalFilter[] newInstances(int decimalNum) {
        return new DecimalFilter[]{new DecimalFilter(decimalNum)};
    }

    public static DecimalFilter[] newInstances(int integerNum, int decimalNum) {
        return new DecimalFilter[]{new DecimalFilter(integerNum, decimalNum)};
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Whatever is inserted into an empty field is accepted unchanged, so no digit or length
        // checks run for the first insertion.
        if (!TextUtils.isEmpty(source) && dest.toString().length() == 0) { //第一个字符
            return source.toString() + "";
        }

        if (dest.toString().contains(".")) {// 说明已经有小数点了
            // Once a point exists, only digits are let in, which also blocks a second point.
            if (!TextUtils.isDigitsOnly(source)) {
                return "";
            }
            if (decimalNum != null) {
                int dotPos = dest.toString().indexOf(".") + 1;// 小数点位置
                // dotPos is one past the point, so a replaced range ending before it edits the
                // integer part.
                if (dend < dotPos) {// 说明在小数点左边
                    if (integerNum != null) {
                        // Compares the inserted length plus the current integer digits with the
                        // limit: with integerNum 3 and dest "12.5", inserting "34" gives 2+2=4 >
                        // 3, so the input is dropped.
                        if (source.toString().length() + dest.toString().indexOf(".") > integerNum) {//整数部分总长度超过integerNum
                            int shengyuzhi = source.toString().length() + dest.toString().indexOf(".") - integerNum;//减去输入总长度，看剩下是否大于0
                            if (shengyuzhi > 0) {
                                source = "";
                            }
                        }
                    }

                    return source; // 可以通过
                } else {
                    // num is the count of free fraction slots: with decimalNum 2 and dest "3.1",
                    // 2-(3-2)=1, so inserting "45" keeps only "4". A full fraction gives 0 and an
                    // empty result.
                    int num = decimalNum - (dest.length() - dotPos);
                    if (num <= decimalNum && num >= 0) {
                        if (source.length() > num) {
                            return source.subSequence(0, num);
                        } else {
                            return source;
                        }
                    } else {
                        return "";
                    }
                }
            }
        } else {// 说明还没有小数点
            // 先验证是否是数字
            String s = source.toString().replace(".", "");
            // Dots are stripped before the digit check, so a pasted "1.2" passes while letters are
            // refused.
            if (!(TextUtils.isDigitsOnly(s) || ".".equals(source))) {
                return "";
            }

            if (integerNum != null) {
                if (source.toString().length() + dest.toString().length() > integerNum) {// 输入长度超过integerNum
                    if (!".".equals(source)) {
                        // Keeps only as many leading characters of source as still fit, never
                        // fewer than zero. With the default limit of 20 and 19 digits present,
                        // pasting "456" keeps "4".
                        int num = integerNum - dest.toString().length();
                        num = num > 0 ? num : 0;
                        return source.toString().subSequence(0, num);
                    }
                }
            }
        }

        // Leading-zero rules: a point typed into an empty field becomes "0.", and when the field
        // holds just "0" only a point may follow.
        if (TextUtils.isEmpty(dest)) { // 如果该数字时空或者0
            if (".".equals(source)) {
                return "0" + source;
            } else if ("0".equals(source)) {
                return "0";
            }
        } else if ("0".equals(dest + "")) {
            if (!".".equals(source)) {
                return "";
            } else {
                return ".";
            }
        }
        // null accepts the edit exactly as typed.
        return null;
    }
}
