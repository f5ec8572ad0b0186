/*
 * Passes the confirmed filter parameters, keyed by string, up to the listener.
 */
package com.mirevik.oa.filtermenu3.filter.callback;

import java.util.Map;

/**
 * 确认键的回调，通知上层去更新数据
 */
public interface onFilterSureCallBack {
    void onSureFilter(Map<String, Object> filterParams);
}
