package com.mirevik.oa.v2.project.model;

import java.io.Serializable;

/**
 * 创建人信息
 */
public class CreatorModel implements Serializable {
    /**
     * There are no setters. Values come from deserialization.
     */
    private String id;
    private String name;
    private String avatar;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
