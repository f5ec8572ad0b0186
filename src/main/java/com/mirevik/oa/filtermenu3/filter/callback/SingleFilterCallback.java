package com.mirevik.oa.filtermenu3.filter.callback;

import com.mirevik.oa.filtermenu3.common.callback.FilterCallback;
import com.mirevik.oa.filtermenu3.menu.model.OrderOption;

import java.util.List;

/**
 * 包含简单过滤选项的回调
 */
public interface SingleFilterCallback extends FilterCallback {
    // 返回当前选中的selectOption 选项
    void onSelectOption(List<OrderOption> mOrders);
}
