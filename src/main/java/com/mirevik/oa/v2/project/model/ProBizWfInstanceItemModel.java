package com.mirevik.oa.v2.project.model;

/**
 * 描述：业务中的审批Model。status 见 WfState（1 待审批 … 5 执行结束）。
 */
public class ProBizWfInstanceItemModel extends ProBizBaseModel {
    public String id;
    public String title;
    /**
     * A missing status reads as 0, which statusName shows as empty.
     */
    public int status;
    public String creatorName;
    public String nextExecutorName;
    /**
     * Boxed, so it is null when the server leaves it out.
     */
    public Long createdAt;

    @Override
    public String getBizId() {
        return id;
    }

    @Override
    public String getBizName() {
        return title;
    }
}
