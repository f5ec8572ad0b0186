package com.mirevik.oa.v2.project.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * 项目状态筛选项；getFilterValue 为请求参数 status 的值（0 表示全部）
 */
public enum ProjectStatus implements FilterOption {
    /**
     * code matches project.status as sent by updateStatus: 1 is in process, 2 is ended. key is the
     * same number as a string.
     */
    ALL(0, "0", "全部状态"),
    IN_PROCESS(1, "1", "进行中"),
    TERMINATED(2, "2", "已结束");

    public int code;
    public String key;
    public String value;

    ProjectStatus(int code, String key, String value) {
        this.code = code;
        this.key = key;
        this.value = value;
    }

    @Override
    public String getFilterName() {
        return value;
    }

    @Override
    public String getFilterValue() {
        return key;
    }
}
