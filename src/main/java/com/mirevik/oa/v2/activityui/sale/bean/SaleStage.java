package com.mirevik.oa.v2.activityui.sale.bean;

import com.mirevik.oa.filtermenu.menu.FilterOption;

import java.io.Serializable;

/**
 * 销售阶段，prob 为赢率（100 赢单，0 输单）
 */
public class SaleStage implements Serializable, FilterOption {
    /**
     * Public fields; there are setters for id and name but no getters.
     */
    public String id;
    public String name;
    public int prob;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Filter menus show the name and select by id.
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
