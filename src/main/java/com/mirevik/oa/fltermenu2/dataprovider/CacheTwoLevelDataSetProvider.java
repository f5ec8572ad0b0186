/*
 * Two-level twin of CacheDataSetProvider. Loading skips the task machinery: it tells the delegate
 * a fetch is starting, then lets the CacheLoadDataListener deliver the data or the error to that
 * delegate.
 */
package com.mirevik.oa.fltermenu2.dataprovider;

public class CacheTwoLevelDataSetProvider extends TwoLevelDataSetProvider {

    /**
     * 缓存数据加载器
     */
    CacheLoadDataListener loader;

    public CacheTwoLevelDataSetProvider(CacheLoadDataListener loader) {
        isAsync = true;
        this.loader = loader;
    }

    @Override
    public void loadDataSetIfNeeded() {
        if (isAsync && !hasFetched && loader != null)
            loadDataSet();
    }

    @Override
    public void loadDataSet() {
        if (delegate != null) {
            delegate.willFetchDataSet();
            loader.fetchDataSet(delegate);
        }
    }
}
