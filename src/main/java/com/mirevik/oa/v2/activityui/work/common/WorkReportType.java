package com.mirevik.oa.v2.activityui.work.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * 报告与我的关系（请求参数 sendType）：1 提交给我的（我是点评人），2 我提交的，3 抄送给我的；ALL 为不筛选
 */
public enum WorkReportType implements FilterOption {

    ALL(0, "全部类型"),
    SUBMIT_TO_ME(1, "提交给我的"),
    SUBMIT_BY_ME(2, "我提交的"),
    CC_TO_ME(3, "抄送给我的");

    public final int code;
    public final String value;

    WorkReportType(int code, String value) {
        this.code = code;
        this.value = value;
    }

    @Override
    public String getFilterName() {
        return value;
    }

    @Override
    public String getFilterValue() {
        // This is the code as text, e.g. SUBMIT_BY_ME gives "2" and ALL gives "0".
        return String.valueOf(code);
    }
}
