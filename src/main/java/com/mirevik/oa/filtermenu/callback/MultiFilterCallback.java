package com.mirevik.oa.filtermenu.callback;

/**
 * 多选筛选的点击回调接口
 */

public interface MultiFilterCallback extends FilterCallback {
}
