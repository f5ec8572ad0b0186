/*
 * Callback with a start hook and a completion hook for syncing.
 */
package com.mirevik.oa.v2.cache.listener;

/**
 * <p>
 * 同步完成监听
 */
public interface OnSyncCompleteListener {
    void onStart();

    void complete();
}
