package com.mirevik.oa.v2.project.model;

import java.io.Serializable;

/**
 * 目录可见范围中的人员
 */
public class UserModel implements Serializable {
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
