package com.mirevik.oa.v2.activityui.followup.model;

import com.mirevik.oa.filtermenu.menu.FilterOption;

import java.io.Serializable;

/**
 * 跟进筛选的子选项：name 显示，value 为提交的值
 */
public class FollowFilterItem implements Serializable, FilterOption {
    public String name;
    public String value;

    /**
     * The filter menu reads these two getters, and either may be null when the field is unset.
     */
    @Override
    public String getFilterName() {
        return name;
    }

    @Override
    public String getFilterValue() {
        return value;
    }
}
