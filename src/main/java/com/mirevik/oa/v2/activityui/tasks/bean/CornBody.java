package com.mirevik.oa.v2.activityui.tasks.bean;

import java.io.Serializable;

/**
 * 重复任务规则。type：0 不重复，1 每天，2 每周（weekDay 1 为周日 … 7 为周六），3 每月（day 日）；
 * hour、minute 为生成任务的时刻。
 */
public class CornBody implements Serializable {

    /**
     * The int default 0 means a new instance reads as "no repeat".
     */
    private int type;
    /**
     * Read only when type is 2. Here 1 is Sunday and 7 is Saturday.
     */
    private int weekDay;
    /**
     * Read only when type is 3.
     */
    private int day;
    private int hour;
    private int minute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
