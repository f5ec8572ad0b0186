/*
 * Describes one customer status that serves as a dynamic-property value, a filter option and a
 * label. In every role, id is the value side and name is the display side.
 */
package com.mirevik.oa.v2.activityui.customer.model;

import android.text.TextUtils;

import com.mirevik.oa.filtermenu.menu.FilterOption;
import com.mirevik.oa.filtermenu3.filter.model.BaseLabelBean;
import com.mirevik.oa.v2.common.dynamicproperty.model.DPViewModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;

import java.io.Serializable;
import java.util.HashMap;

public class CustomerStatusItemModel implements Serializable, DPViewModel,FilterOption,BaseLabelBean {

    public String id;
    public String name;//客户状态名称.
    public Integer order;//客户状态排序Id.
    public Boolean canEdit;//是否可编辑.
    public Boolean canDelete;//是否可删除.
    public Boolean isSystem;//是否属于系统.

    /**
     * Built once in the static block with an empty id. Because of that, getMap adds no statusId
     * for it, and validate reports it as missing when the property is required.
     */
    public static CustomerStatusItemModel ALL;

    static {
        CustomerStatusItemModel all = new CustomerStatusItemModel();
        all.id = "";
        all.name = "不限";
        ALL = all;
    }

    /**
     * Returns name, which may be null.
     */
    @Override
    public String toString() {
        return name;
    }

    @Override
    public String validate(PropertyModel propertyModel) {
        if (propertyModel.required && TextUtils.isEmpty(id)) {
            return "请选择客户状态";
        } else {
            return null;
        }
    }

    /**
     * The clue name is appended directly after the message, with no separator.
     */
    @Override
    public String validate(PropertyModel propertyModel, String clueName) {
        if (propertyModel.required && TextUtils.isEmpty(id)) {
            return "请选择客户状态" + clueName;
        } else {
            return null;
        }
    }

    /**
     * The key is the fixed "statusId", not propertyModel.name; an empty or null id yields an empty
     * map, so nothing is sent for the field.
     */
    @Override
    public HashMap<String, Object> getMap(PropertyModel propertyModel) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            hashMap.put("statusId", id);
        }
        return hashMap;
    }

    @Override
    public String getFilterValue() {
        return id;
    }

    @Override
    public String getFilterName() {
        return name;
    }


    @Override
    public String getLabelName() {
        return name;
    }

    @Override
    public String getLabelValue() {
        return id;
    }
}
