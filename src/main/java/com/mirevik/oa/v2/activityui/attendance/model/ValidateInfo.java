package com.mirevik.oa.v2.activityui.attendance.model;

import com.mirevik.oa.v2.beans.ValidateItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 今天能否打卡：签到(type 1)、签退(type 2)各一项；是否工作日、签退时是否弹出选择、是否开启加班、
 * 是否必须拍照、服务器时间（秒）
 */
public class ValidateInfo implements Serializable {
    /**
     * Starts as an empty list rather than null.
     */
    private ArrayList<ValidateItem> valids = new ArrayList<>();
    private boolean isWorkDay;
    private boolean isPopup;
    private boolean isExtraTimeSwitch;
    private boolean isNeedPhoto;
    /**
     * Seconds, the same unit AttendanceAddActivity expects in its serverTime extra.
     */
    private long serverTime;

    public ArrayList<ValidateItem> getValids() {
        return valids;
    }

    public boolean isWorkDay() {
        return isWorkDay;
    }

    public boolean isPopup() {
        return isPopup;
    }

    public boolean isExtraTimeSwitch() {
        return isExtraTimeSwitch;
    }

    public boolean isNeedPhoto() {
        return isNeedPhoto;
    }

    public long getServerTime() {
        return serverTime;
    }
}
