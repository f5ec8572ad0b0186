package com.mirevik.oa.fltermenu2.menu;

/**
 * 筛选项接口
 */

public interface FilterOption {

    //筛选名称
    String getFilterName();

    //筛选项的值
    String getFilterValue();

    //筛选的名称1
    String getOptionName1();

    //筛选的名称2，可为空
    String getOptionName2();
}
