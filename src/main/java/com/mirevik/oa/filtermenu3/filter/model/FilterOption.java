/*
 * Filter options expose a name and value pair so a selection can be saved and restored.
 */
package com.mirevik.oa.filtermenu3.filter.model;

/**
 * Tip: 筛选选项中的数据来源于list，要保存筛选状态则需要key，value两个值
 */
public interface FilterOption {
    String getFilterName();
    String getFilterValue();
}
