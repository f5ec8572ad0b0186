package com.mirevik.oa.v2.beans;

/**
 * A work report as listed. status: 1 reviewed, 0 not yet; type: 1 daily, 2 weekly, 3 monthly.
 */
public class WorkReportRecord extends BaseBeans {
    public String id;
    public String title;
    public int type;
    public int status;
    public boolean isDelayed;
    public boolean viewed;
    /** Seconds. */
    public long createdAt;
    public String creatorName;
    public String reviewerName;
    public String attachmentUUId;

    public String getId() {
        return id;
    }

    @Override
    public String getOrderStr() {
        // Any status other than 1, including unknown values, is grouped as "待点评".
        return status == 1 ? "已点评" : "待点评";
    }
}
