package com.mirevik.oa.v2.activityui.tasks.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * 任务与我的关系（列表请求参数 joinType）：1 我分派的，2 我负责的，3 我参与的；ALL 为不筛选
 */
public enum TaskType implements FilterOption {

    /**
     * ALL is code 0, meaning the list is not filtered by joinType.
     */
    ALL(0, "全部类型"),
    ASSIGN_BY_ME(1, "我分派的"),
    IN_CHARGE(2, "我负责的"),
    PARTICIPATE_IN(3, "我参与的");

    public final int code;
    public final String label;

    TaskType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    @Override
    public String getFilterName() {
        return label;
    }

    @Override
    public String getFilterValue() {
        // Sent as the joinType value, e.g. "2" for IN_CHARGE.
        return String.valueOf(code);
    }
}
