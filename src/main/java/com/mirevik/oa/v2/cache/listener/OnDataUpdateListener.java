/*
 * Callback reporting whether an update succeeded, passing the hashSet and hashSetDel sets of cache
 * key models.
 */
package com.mirevik.oa.v2.cache.listener;

import com.mirevik.library.cache.model.ICacheKeyModel;

import java.util.HashSet;

/**
 * 描述:数据更新监听
 */
public interface OnDataUpdateListener {
    void onUpdateComplete(boolean succ, HashSet<ICacheKeyModel> hashSet, HashSet<ICacheKeyModel> hashSetDel);
}
