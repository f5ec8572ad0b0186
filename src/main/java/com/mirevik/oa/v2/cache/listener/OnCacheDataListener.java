/*
 * Callback delivering a success flag, the data, its dateLine and any error.
 */
package com.mirevik.oa.v2.cache.listener;

/**
 * 描述:数据回调接口
 */
public interface OnCacheDataListener<T> {
    void onData(boolean success, T data, Long dateLine, Throwable errorMessage);
}
