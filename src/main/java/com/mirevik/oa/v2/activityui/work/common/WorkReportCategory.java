/*
 * Category options for the work report filter menu, each with an int code, a string key and a
 * display label. getFilterValue returns the key and getFilterName returns the label, so DAY_REPORT
 * filters as "1" and shows 日报.
 */
package com.mirevik.oa.v2.activityui.work.common;

import com.mirevik.oa.filtermenu.menu.FilterOption;

/**
 * desc:日报类别选项类
 */

public enum WorkReportCategory implements FilterOption {
    ALL(0,"0","全部类别"),
    DAY_REPORT(1,"1","日报"),
    WEEK_REPORT(2,"2","周报"),
    MONTH_REPORT(3,"3","月报");

    public int code;
    public String key;
    public String value;

    WorkReportCategory(int code,String key,String value){
        this.code = code;
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue(){
        return value;
    }

    @Override
    public String getFilterValue() {
        return key;
    }

    @Override
    public String getFilterName() {
        return value;
    }
}
