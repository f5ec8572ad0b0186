/*
 * Adapts cache callbacks to a provider delegate. A non-null error becomes fetchError carrying that
 * error's message; otherwise the data, cached or fresh, goes to didFetchDataSet.
 */
package com.mirevik.oa.fltermenu2.dataprovider;

import com.mirevik.oa.v2.cache.listener.OnCacheDataListener;

/**
 * 缓存数据监听器
 */
public class FilterMenuCacheListener<T> implements OnCacheDataListener<T> {

    DataSetProvider.DataSetProviderDelegate<T> delegate;

    public FilterMenuCacheListener(DataSetProvider.DataSetProviderDelegate<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onData(boolean isCache, T data, Long cacheCurrentTime, Throwable error) {
        if (error != null) {
            delegate.fetchError(new Exception(error.getMessage()));
        } else {
            delegate.didFetchDataSet(data);
        }
    }
}
