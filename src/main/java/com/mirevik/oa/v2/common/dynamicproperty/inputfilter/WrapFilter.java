/*
 * Removes every line feed from inserted text so the field stays on one line; text without one is
 * kept as typed by returning null.
 */
package com.mirevik.oa.v2.common.dynamicproperty.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Description 防换行过滤器
 */

public class WrapFilter implements InputFilter {
    private static String TAG = "WrapFilter";

    public static WrapFilter newInstance() {
        return new WrapFilter();
    }

    public static WrapFilter[] newInstances() {
        WrapFilter wrapFilter = new WrapFilter();
        return new WrapFilter[]{wrapFilter};
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.toString().contains("\n")) {
            // Returning a String drops any spans the source carried.
            return source.toString().replace("\n", "");
        }
        return null;
    }
}
