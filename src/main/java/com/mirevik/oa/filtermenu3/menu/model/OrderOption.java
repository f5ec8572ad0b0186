/*
 * A single sort choice exposing a filter name, filter value and two option names.
 */
package com.mirevik.oa.filtermenu3.menu.model;

/**
 * 排序筛选选择的实体类
 */

public interface OrderOption {

    String getFilterValue();

    String getFilterName();

    String getOptionName1();

    String getOptionName2();
}
