/*
 * Describes one parent group of a filter menu: name is the label, fieldName is the filter value,
 * and items holds the sub options.
 */
package com.mirevik.oa.v2.activityui.followup.model;

import com.mirevik.oa.filtermenu.menu.ParentFilterOption;

import java.io.Serializable;
import java.util.ArrayList;

public class FollowFilter implements Serializable,ParentFilterOption<FollowFilterItem> {
    public String name;
    public String fieldName;
    public ArrayList<FollowFilterItem> items;

    @Override
    public String getFilterValue() {
        return fieldName;
    }

    @Override
    public String getFilterName() {
        return name;
    }

    @Override
    public ArrayList<FollowFilterItem> getSubOptions() {
        return items;
    }

    /**
     * Builds a new instance by hand with only name and fieldName, leaving items null, so a caller
     * must attach sub options again through setSubOptions.
     */
    @Override
    public ParentFilterOption clone() {
        FollowFilter orderFilter = new FollowFilter();
        orderFilter.name = this.name;
        orderFilter.fieldName = this.fieldName;
        return orderFilter;
    }

    @Override
    public void setSubOptions(ArrayList<FollowFilterItem> subs) {
        // Stores the given list reference itself, so later changes to that list show through
        // getSubOptions.
        items = subs;
    }

}
