/*
 * Reports a single pick as menu index, option index and the option.
 */
package com.mirevik.oa.fltermenu2.callback;

import com.mirevik.oa.fltermenu2.menu.FilterOption;

/**
 * 回调接口
 */
public interface SingleFilterCallback extends FilterCallback {

    void onSelectOption(int menuIndex, int selectedIndex, FilterOption option);

}
