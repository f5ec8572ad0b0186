/*
 * Loads data elsewhere and reports it to the given delegate.
 */
package com.mirevik.oa.fltermenu2.dataprovider;

public interface CacheLoadDataListener<T> {
    void fetchDataSet(DataSetProvider.DataSetProviderDelegate<T> delegate);
}
