/*
 * Input filter that lets an editable text field take only digits and a single decimal point.
 * Returning null keeps the inserted text as typed, and returning an empty string drops it.
 */
package com.mirevik.oa.v2.activityui.order.common;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Desc:只允许输入数字和一个小数点
 * <p/>
 */
public class DoubleFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source == null || source.subSequence(start, end) == null) {
            return null;
        }
        String srcText = source.subSequence(start, end).toString();
        if (srcText.length() <= 0) {
            return null;
        } else if (!isStringValid(srcText)) {
            return "";
        }


        //已有小数点或小数点在开头时不接受
        boolean point_exist = srcText.indexOf(".") != -1;
        // If the field already has text, a dot is accepted only when that text has no dot yet. An
        // empty field accepts a dot unless it is the first inserted character, so ".5" is rejected
        // and "0.5" is kept.
        if (point_exist) {
            if (destAcceptDot(dest, srcText.indexOf("."))) {
               return null;
            } else {
                return "";
            }
        }
        return null;
    }

    private boolean isStringValid(String srcText) {
        //判断非数字和小数点
        for (int i = 0; i < srcText.length(); i++) {
            if (!Character.isDigit(srcText.charAt(i)) && srcText.charAt(i) != '.') {
                return false;
            }
        }
        return true;
    }

    private boolean destAcceptDot(Spanned dest, int point_index) {
        // Empty or null field: the dot's position inside the inserted text decides the result.
        if (dest == null || dest.toString().length() <= 0) {
            return point_index > 0;
        }
        return !dest.toString().contains(".");

    }
}
