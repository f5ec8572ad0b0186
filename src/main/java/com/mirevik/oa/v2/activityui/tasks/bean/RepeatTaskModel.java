package com.mirevik.oa.v2.activityui.tasks.bean;

import java.util.List;

/**
 * 重复任务选择器第一列的一项（每天/每周/每月）及其第二列的选项，读自 assets 的 xml。
 */
public class RepeatTaskModel {

    private String name;
    /**
     * Options for the second column under this entry. Null until set.
     */
    private List<RepeatTaskCaseModel> timeKind;

    public RepeatTaskModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RepeatTaskCaseModel> getTimeKind() {
        return timeKind;
    }

    public void setTimeKind(List<RepeatTaskCaseModel> timeKind) {
        this.timeKind = timeKind;
    }
}
