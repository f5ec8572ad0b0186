/*
 * Task item whose business id and name are its id and title. The creation time, names and status
 * are only carried along, and createdAt is a boxed Long that may be null.
 */
package com.mirevik.oa.v2.project.model;

import com.mirevik.oa.v2.activityui.tasks.common.TaskStatus;

/**
 * 描述：业务中的任务Model
 */
public class ProBizTaskItemModel extends ProBizBaseModel {
    public Long createdAt;
    public String title;
    public String id;
    public String creatorName;
    public String responserName;
    public TaskStatus status;

    @Override
    public String getBizId() {
        return id;
    }

    @Override
    public String getBizName() {
        return title;
    }
}
