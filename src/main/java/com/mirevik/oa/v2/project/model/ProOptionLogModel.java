package com.mirevik.oa.v2.project.model;

import com.mirevik.oa.common.utils.DateTool;

import java.io.Serializable;

/**
 * 项目操作记录。content 可含 html，createdAt 为秒。
 */
public class ProOptionLogModel implements Serializable {
    private String content;
    private long createdAt;

    /**
     * May hold html. Plain setText would show the tags.
     */
    public String getContent() {
        return content;
    }

    public String getTime() {
        return DateTool.getDateTimeFriendly(createdAt);
    }
}
