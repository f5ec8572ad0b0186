/*
 * Adapts a cache lookup result to a DataSetProviderDelegate, the same delegate type a
 * CacheLoadDataListener receives. An error becomes fetchError carrying its message; otherwise the
 * result goes to didFetchDataSet, and fromCache and timestamp are ignored.
 */
package com.mirevik.oa.filtermenu.dataprovider;

import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;

/**
 * 菜单缓存监听类
 */

public class FilterMenuCacheListener<T> implements OnCacheDataListener<T> {
    DataSetProvider.DataSetProviderDelegate<T> delegate;

    public FilterMenuCacheListener(DataSetProvider.DataSetProviderDelegate<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onData(boolean fromCache, T result, Long timestamp, Throwable error) {
        if (error != null) {
            delegate.fetchError(new Exception(error.getMessage()));
        } else {
            delegate.didFetchDataSet(result);
        }
    }
}
