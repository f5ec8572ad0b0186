package com.mirevik.oa.v2.activityui.followup.model;

import java.io.Serializable;

/**
 * 跟进提醒。时间为秒；status 1 已完成，2 已逾期，3 待完成
 */
public class FollowRemindModel implements Serializable {
    private String id;
    private String buzzId;
    /**
     * buzzType matches followRemindList: 1 is a customer, 2 a clue. buzzId is that record's id.
     */
    private int buzzType;
    private String remindUserId;
    private String remindUserName;
    private String creatorName;
    /**
     * remindTime and endTime are in seconds, so multiply by 1000 before passing them to
     * java.util.Date.
     */
    private long remindTime;
    private long endTime;
    private int status;

    public String getBuzzId() {
        return buzzId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public String getRemindUserName() {
        return remindUserName;
    }

    public int getStatus() {
        return status;
    }
}
