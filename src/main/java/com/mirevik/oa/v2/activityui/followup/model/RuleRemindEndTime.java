package com.mirevik.oa.v2.activityui.followup.model;

import java.io.Serializable;

/**
 * 跟进提醒规则：是否启用、是否必填，截止时间在提醒时间之后 hours 小时 minutes 分钟
 */
public class RuleRemindEndTime implements Serializable {
    private boolean enabled;
    private boolean required;
    private int hours;
    /**
     * Example: hours 2 and minutes 30 put the end time 150 minutes after the remind time.
     */
    private int minutes;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRequired() {
        return required;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }
}
