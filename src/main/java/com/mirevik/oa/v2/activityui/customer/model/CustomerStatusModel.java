/*
 * Groups customer status items under one parent as a two-level filter option. Here items act as
 * the sub-options, and id and name act as the filter value and label.
 */
package com.mirevik.oa.v2.activityui.customer.model;

import com.mirevik.oa.filtermenu.menu.ParentFilterOption;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 客户状态Model
 */

public class CustomerStatusModel implements Serializable, ParentFilterOption<CustomerStatusItemModel> {

    public int code;
    public String id;
    public String name;
    public int type;
    public Boolean enable;
    public Boolean isSystem;
    public Boolean canEdit;
    public ArrayList<CustomerStatusItemModel> items;

    @Override
    public String getFilterValue() {
        return id;
    }

    @Override
    public String getFilterName() {
        return name;
    }

    @Override
    public ArrayList<CustomerStatusItemModel> getSubOptions() {
        return items;
    }

    /**
     * Copies only id and name, so the copy has null items, code 0 and null flags until
     * setSubOptions is called on it.
     */
    @Override
    public ParentFilterOption clone() {
        CustomerStatusModel customerStatusModel = new CustomerStatusModel();
        customerStatusModel.id = id;
        customerStatusModel.name = name;
        return customerStatusModel;
    }

    /**
     * Stores the given list reference as it is; later changes to that list show through
     * getSubOptions.
     */
    @Override
    public void setSubOptions(ArrayList<CustomerStatusItemModel> customerStatusItemModels) {
        items = customerStatusItemModels;
    }

}
