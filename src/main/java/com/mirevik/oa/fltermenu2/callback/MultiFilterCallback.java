package com.mirevik.oa.fltermenu2.callback;

/**
 * 回调接口
 */
public interface MultiFilterCallback extends FilterCallback {
}
