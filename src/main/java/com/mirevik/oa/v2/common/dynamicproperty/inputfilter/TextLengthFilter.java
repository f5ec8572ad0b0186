package com.mirevik.oa.v2.common.dynamicproperty.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

import com.mirevik.library.util.ToastUtil;

/**
 * 字数限制过滤器：超出部分被截掉，并提示最多可输入的字数
 */
public class TextLengthFilter extends InputFilter.LengthFilter {
    /**
     * Kept here because the toast text needs the limit.
     */
    private final int maxLength;

    public TextLengthFilter(int maxLength) {
        super(maxLength);
        this.maxLength = maxLength;
    }

    public static TextLengthFilter newInstance(int maxLength) {
        return new TextLengthFilter(maxLength);
    }

    /**
     * A one-element array for EditText.setFilters, which replaces any filters already set.
     */
    public static TextLengthFilter[] newInstances(int maxLength) {
        return new TextLengthFilter[]{new TextLengthFilter(maxLength)};
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // LengthFilter returns the part that still fits when input is too long, so the toast also
        // shows when nothing at all fits.
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        // null keeps the input as typed; anything else means it was cut to fit.
        if (result != null) {
            ToastUtil.toast("最多输入" + maxLength + "个字");
        }
        return result;
    }
}
