/*
 * Callback that receives the follow-up reminder time the user chose.
 */
package com.mirevik.oa.v2.activityui.followup.common;

/**
 * 跟进提醒时间选择回调
 */
public interface FollowRemindTimeListener {
    void getSelectFollowRemindTime(long date);
}
