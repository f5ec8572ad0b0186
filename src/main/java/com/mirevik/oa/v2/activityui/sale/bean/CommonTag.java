package com.mirevik.oa.v2.activityui.sale.bean;

import com.mirevik.oa.filtermenu.menu.FilterOption;

import java.io.Serializable;

/**
 * 通用标签（记录行为、输单原因等）
 */
public class CommonTag implements Serializable, FilterOption {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * In filter menus the name is shown and the id is the selected value.
     */
    @Override
    public String getFilterName() {
        return name;
    }

    @Override
    public String getFilterValue() {
        return id;
    }
}
