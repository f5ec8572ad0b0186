/*
 * Supplies the view to show for a given tab position.
 */
package com.mirevik.oa.filtermenu3.filter.adapter;

import android.view.View;

public interface FilterAdapter {
    View getView(int mCurTabPosition);
}
