package com.mirevik.oa.v2.activityui.attendance.model;

import java.io.Serializable;

/**
 * 一次打卡的校验结果（提交前）或打卡记录（提交后）。inorout 1 签到、2 签退；
 * state 1 正常、2 迟到、3 未排班、4 早退、5 加班；时间为秒
 */
public class AttendanceRecord implements Serializable {
    private String id;
    private int inorout;
    private int state;
    /**
     * Seconds. 0 means unset; AttendanceAddActivity then falls back to another time.
     */
    private long createtime;
    private String address;
    private String originalgps;
    private String reason;
    private String attachmentUUId;
    /** 加班开始时间 */
    private long extraWorkStartTime;
    /**
     * Minutes.
     */
    private int lateMin;
    private int earlyMin;

    public String getId() {
        return id;
    }

    public int getInorout() {
        return inorout;
    }

    public int getState() {
        return state;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The only setter, so address is the one field that can change after deserialization.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getOriginalgps() {
        return originalgps;
    }

    public String getReason() {
        return reason;
    }

    public String getAttachmentUUId() {
        return attachmentUUId;
    }

    public long getExtraWorkStartTime() {
        return extraWorkStartTime;
    }

    public int getLateMin() {
        return lateMin;
    }

    public int getEarlyMin() {
        return earlyMin;
    }
}
