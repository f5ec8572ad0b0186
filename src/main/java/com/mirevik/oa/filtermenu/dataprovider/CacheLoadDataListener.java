/*
 * Loader contract: fetch data and report it through the given delegate.
 */
package com.mirevik.oa.filtermenu.dataprovider;

public interface CacheLoadDataListener<T> {
    void fetchDataSet(DataSetProvider.DataSetProviderDelegate<T> delegate);
}
