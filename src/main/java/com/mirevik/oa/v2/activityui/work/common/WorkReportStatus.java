package com.mirevik.oa.v2.activityui.work.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * 报告点评状态，筛选值为请求参数 isReviewed（true 已点评 / false 待点评）；ALL 为不筛选
 */
public enum WorkReportStatus implements FilterOption {

    ALL("", "全部状态"),
    UNREVIEW("false", "待点评"),
    REVIEWED("true", "已点评");

    public final String key;
    public final String value;

    WorkReportStatus(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getFilterName() {
        return value;
    }

    @Override
    public String getFilterValue() {
        // The keys are the text "true" / "false", not booleans.
        return key;
    }
}
