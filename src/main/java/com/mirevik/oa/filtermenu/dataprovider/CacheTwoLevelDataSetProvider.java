/*
 * Two-level twin of CacheDataSetProvider: loading goes through the loader instead of a task,
 * calling willFetchDataSet first and leaving the loader to report to the delegate. hasFetched is
 * never set here.
 */
package com.mirevik.oa.filtermenu.dataprovider;

/**
 * 缓存DataSetProvider
 */

public class CacheTwoLevelDataSetProvider extends TwoLevelDataSetProvider {
    CacheLoadDataListener loader;

    public CacheTwoLevelDataSetProvider(CacheLoadDataListener loader) {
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
