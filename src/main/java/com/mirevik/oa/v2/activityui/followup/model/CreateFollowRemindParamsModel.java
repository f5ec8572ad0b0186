/*
 * Carries the five values needed to create a follow-up reminder: the target id and its numeric
 * type, the id and name of the user to remind, and the reminder time as a long. It is a mutable
 * bean; each field has a plain getter and setter.
 */
package com.mirevik.oa.v2.activityui.followup.model;

public class CreateFollowRemindParamsModel {
    private String buzzId;
    private int buzzType;
    private String remindUserId;
    private String remindUserName;
    private long remindTime;

    /**
     * Copies all five arguments as given with no checks, so null strings and any long value pass
     * through unchanged.
     */
    public CreateFollowRemindParamsModel(String buzzId, int buzzType, String remindUserId, String remindUserName, long remindTime) {
        this.buzzId = buzzId;
        this.buzzType = buzzType;
        this.remindUserId = remindUserId;
        this.remindUserName = remindUserName;
        this.remindTime = remindTime;
    }

    public String getBuzzId() {
        return buzzId;
    }

    public void setBuzzId(String buzzId) {
        this.buzzId = buzzId;
    }

    public int getBuzzType() {
        return buzzType;
    }

    public void setBuzzType(int buzzType) {
        this.buzzType = buzzType;
    }

    public String getRemindUserId() {
        return remindUserId;
    }

    public void setRemindUserId(String remindUserId) {
        this.remindUserId = remindUserId;
    }

    public String getRemindUserName() {
        return remindUserName;
    }

    public void setRemindUserName(String remindUserName) {
        this.remindUserName = remindUserName;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }
}
