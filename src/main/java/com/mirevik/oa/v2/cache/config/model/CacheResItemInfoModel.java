package com.mirevik.oa.v2.cache.config.model;

import java.io.Serializable;

/**
 * One entry of the config version list: the cache code and its current version.
 */
public class CacheResItemInfoModel implements Serializable {
    /**
     * Boxed Longs are null when missing, so unboxing them without a check throws.
     */
    private Long code;
    private Long version;

    public Long getCode() {
        return code;
    }

    public Long getVersion() {
        return version;
    }
}
