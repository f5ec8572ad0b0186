/*
 * Strips line breaks from inserted text so a field stays on one line; edits without a newline are
 * kept as typed by returning null.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 用来过滤换行符的
 */
public class WrapFilter implements InputFilter{

    private static String TAG = WrapFilter.class.getSimpleName();

    public static WrapFilter newInstance() {
        return new WrapFilter();
    }

    public static WrapFilter[] newInstances() {
        return new WrapFilter[]{new WrapFilter()};
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The whole source string is returned with every "\n" removed.
        if (source.toString().contains("\n"))
            return source.toString().replace("\n", "");
        return null;
    }
}
