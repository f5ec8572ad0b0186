package com.mirevik.library.cache.model;

/**
 * One cached value: its key, the version (or save time) it was stored with, and the data.
 */
public class CacheRecordModel<T> {

    private String key;
    /**
     * Boxed, so it may be null.
     */
    private Long version;
    private T data;

    public CacheRecordModel(String key, Long version, T data) {
        this.key = key;
        this.version = version;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    /**
     * May return null.
     */
    public Long getVersion() {
        return version;
    }

    public T getData() {
        return data;
    }
}
