package com.mirevik.oa.v2.activityui.tasks.bean;

/**
 * 重复任务选择器第二列的一项（周几 / 几号）。
 */
public class RepeatTaskCaseModel {

    /**
     * Display text of one option, such as a weekday or a day of the month.
     */
    private String name;

    public RepeatTaskCaseModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
