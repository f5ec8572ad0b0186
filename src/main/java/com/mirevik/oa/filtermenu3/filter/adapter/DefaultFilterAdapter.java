/*
 * Fallback adapter that returns null for every tab position.
 */
package com.mirevik.oa.filtermenu3.filter.adapter;

import android.view.View;

public class DefaultFilterAdapter implements FilterAdapter {
    @Override
    public View getView(int mCurTabPosition) {
        return null;
    }
}
