/*
 * Fetches through a CacheLoadDataListener instead of a task: loadDataSet calls willFetchDataSet,
 * then passes the delegate to the loader, which reports results itself. Nothing here sets
 * hasFetched.
 */
package com.mirevik.oa.filtermenu.dataprovider;

/**
 * 缓存DataSetProvider
 */

public class CacheDataSetProvider extends DefaultDataSetProvider {
    CacheLoadDataListener loader;

    public CacheDataSetProvider(CacheLoadDataListener loader) {
        this.isAsync = true;
        this.loader = loader;
    }

    @Override
    public void loadDataSetIfNeeded() {
        if (isAsync && !hasFetched && loader != null) {
            loadDataSet();
        }
    }

    @Override
    public void loadDataSet() {
        if (delegate != null) {
            delegate.willFetchDataSet();
            loader.fetchDataSet(delegate);
        }
    }
}
