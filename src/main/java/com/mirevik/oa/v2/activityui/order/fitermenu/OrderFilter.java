/*
 * Parent filter node that holds a display name, the field it filters on and a list of child
 * options. It is serializable, so instances can go into a Bundle or Intent.
 */
package com.mirevik.oa.v2.activityui.order.fitermenu;

import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu.menu.ParentFilterOption;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderFilter implements Serializable,ParentFilterOption<FilterOption>{

    public String name;
    public String fieldName;

    public ArrayList<FilterOption> items;


    @Override
    public String getFilterValue() {
        return fieldName;
    }

    @Override
    public String getFilterName() {
        return name;
    }

    @Override
    public ArrayList<FilterOption> getSubOptions() {
        return items;
    }

    /**
     * Copies only name and fieldName; items stays null on the copy until setSubOptions is called.
     */
    @Override
    public ParentFilterOption clone(){
        OrderFilter orderFilter=new OrderFilter();
        orderFilter.name=name;
        orderFilter.fieldName=fieldName;
        return orderFilter;
    }

    /**
     * Stores the given list reference as items without copying it.
     */
    @Override
    public void setSubOptions(ArrayList<FilterOption> $subs) {
        items=$subs;
    }
}
