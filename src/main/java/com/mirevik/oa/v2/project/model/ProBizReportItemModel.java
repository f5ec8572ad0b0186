package com.mirevik.oa.v2.project.model;

/**
 * 描述：业务中的报告Model
 */
public class ProBizReportItemModel extends ProBizBaseModel {
    private String id;
    private String title;
    private String creatorName;
    private long createdAt;

    public String getTitle() {
        return title;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * The business id is the report's id. The name is its title, whereas products use name.
     */
    @Override
    public String getBizId() {
        return id;
    }

    @Override
    public String getBizName() {
        return title;
    }
}
