package com.mirevik.oa.v2.activityui.customer.model;

import java.io.Serializable;

/**
 * 通用的 id/name 条目（如失败原因）
 */
public class CommonTag implements Serializable {

    /**
     * Serializable, so an instance can be put into an Intent or Bundle as a whole.
     */
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
