package com.mirevik.oa.v2.activityui.customer.model;

import com.mirevik.oa.filtermenu.menu.FilterOption;

import java.io.Serializable;

/**
 * 客户标签分类下的标签项
 */
public class TagItem implements Serializable, FilterOption {

    public String id;
    public String name;

    /**
     * 共用的"不限"项，id 为空
     */
    public static TagItem ALL;

    static {
        TagItem all = new TagItem();
        all.id = "";
        all.name = "不限";
        ALL = all;
    }

    @Override
    public String getFilterValue() {
        return id;
    }

    @Override
    public String getFilterName() {
        return name;
    }
}
