/*
 * Callback that reports the chosen OrderOption together with its menu index and position,
 * extending FilterCallback.
 */
package com.mirevik.oa.filtermenu3.menu.callback;

import com.mirevik.oa.filtermenu3.common.callback.FilterCallback;
import com.mirevik.oa.filtermenu3.menu.model.OrderOption;

/**
 * 单项排序回调
 */

public interface SingleOrderCallback extends FilterCallback {

    void onSelectOption(int menuIndex, int position, OrderOption option);
}
