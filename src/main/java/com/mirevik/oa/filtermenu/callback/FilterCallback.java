package com.mirevik.oa.filtermenu.callback;

/**
 * 筛选器的点击回调接口
 */
public interface FilterCallback {
}
