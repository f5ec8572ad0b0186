package com.mirevik.oa.v2.network.model;

import java.io.Serializable;

/**
 * The data of a cacheable reply together with its version.
 */
public class CacheResultModel<T> implements Serializable {

    /**
     * Serialization succeeds only if the data itself is Serializable.
     */
    private T data;
    /**
     * Passed on to OnCacheDataListener as a boxed Long.
     */
    private long version;

    public CacheResultModel(T data, long version) {
        this.data = data;
        this.version = version;
    }

    public T getData() {
        return data;
    }

    public long getVersion() {
        return version;
    }
}
