/*
 * Holds one follow-up reminder: when to remind, when it ends, and which User to remind. All three
 * values are set together by the constructor and can be replaced through plain setters.
 */
package com.mirevik.oa.v2.activityui.followup;

import com.mirevik.oa.v2.activityui.other.model.User;

/**
 * 跟进提醒对象
 */
public class FollowRemindToCellModel {

    /**
     * Both times are raw longs; nothing here checks that endTime comes after remindTime, or that
     * reminder is non-null.
     */
    private long remindTime;
    private long endTime;
    private User reminder;

    public FollowRemindToCellModel(long remindTime, long endTime, User reminder) {
        this.remindTime = remindTime;
        this.endTime = endTime;
        this.reminder = reminder;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public User getReminder() {
        return reminder;
    }

    public void setReminder(User reminder) {
        this.reminder = reminder;
    }


}
