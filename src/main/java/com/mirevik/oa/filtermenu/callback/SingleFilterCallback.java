/*
 * Callback for single-choice filters, given the chosen position and option.
 */
package com.mirevik.oa.filtermenu.callback;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * 单选筛选的点击回调接口
 */
public interface SingleFilterCallback extends FilterCallback {
    void onSelectOption(int position, FilterOption opt);
}
