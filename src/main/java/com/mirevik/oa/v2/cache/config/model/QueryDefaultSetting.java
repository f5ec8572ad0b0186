/*
 * A serializable key and value pair used as the default-filter body and result; both getters turn
 * a null field into an empty string.
 */
package com.mirevik.oa.v2.cache.config.model;

import java.io.Serializable;

/***
 * 设为默认筛选条件
 */
public class QueryDefaultSetting implements Serializable {

    private String key;
    private String value;
    private String description;

    public QueryDefaultSetting(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getValue() {
        return value == null ? "" : value;
    }
}
