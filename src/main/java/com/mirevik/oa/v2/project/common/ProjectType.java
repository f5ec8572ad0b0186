package com.mirevik.oa.v2.project.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * 项目类型筛选项；getFilterValue 为请求参数 type 的值（0 表示全部）
 */
public enum ProjectType implements FilterOption {
    /**
     * key is code as a string. getFilterValue sends key, so the two must stay in step; "0" applies
     * no type filter.
     */
    ALL(0, "0", "全部类型"),
    PARTICIPATE_IN(1, "1", "我参与的"),
    CREATE_BY_ME(2, "2", "我创建的"),
    IN_CHARGE(3, "3", "我负责的");

    public int code;
    public String key;
    public String value;

    ProjectType(int code, String key, String value) {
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
