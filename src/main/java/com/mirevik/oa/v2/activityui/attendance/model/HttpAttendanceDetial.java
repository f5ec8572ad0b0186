package com.mirevik.oa.v2.activityui.attendance.model;

import com.mirevik.oa.v2.beans.OrganizationalMember;

import java.io.Serializable;

/**
 * 考勤记录：谁、签到(1)/签退(2)、时间（秒）、地点、状态（同 AttendanceRecord）、说明和附件
 */
public class HttpAttendanceDetial implements Serializable {
    public String id;
    public OrganizationalMember user;
    public String creatorName;
    public int inorout;
    public long createtime;
    public long createdAt;
    public String address;
    public int state;
    /**
     * The outstate sent on clock-in: 2 marks an overtime sign-out.
     */
    public int outstate;
    public String reason;
    public String attachmentUUId;

    /**
     * 打卡时间，旧记录没有 createtime 时取 createdAt
     */
    public long getTime() {
        // A value of 0 counts as missing.
        return createtime > 0 ? createtime : createdAt;
    }

    /**
     * An unknown state gives an empty string, not an error.
     */
    public String getStateName() {
        switch (state) {
            case 1:
                return "正常";
            case 2:
                return "迟到";
            case 3:
                return "未排班";
            case 4:
                return "早退";
            case 5:
                return "加班";
            default:
                return "";
        }
    }
}
