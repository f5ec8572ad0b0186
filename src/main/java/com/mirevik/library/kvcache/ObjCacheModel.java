package com.mirevik.library.kvcache;

/**
 * A cached object with its key and the time (seconds) it was stored.
 */
public class ObjCacheModel<T> {

    private String key;
    /**
     * Primitive, so it is never null.
     */
    private long version;
    private T data;

    public ObjCacheModel(String key, long version, T data) {
        this.key = key;
        this.version = version;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    /**
     * Seconds, not milliseconds.
     */
    public long getVersion() {
        return version;
    }

    public T getData() {
        return data;
    }
}
