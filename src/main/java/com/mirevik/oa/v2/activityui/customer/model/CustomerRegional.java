/*
 * Holds a province, city and county as one region value for a dynamic-property form field. It
 * offers two display joins and a null-safe array form. The required check looks at province only,
 * and the whole object is submitted under the property's name.
 */
package com.mirevik.oa.v2.activityui.customer.model;

import android.text.TextUtils;

import com.mirevik.oa.v2.common.dynamicproperty.model.DPViewModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;

import java.io.Serializable;
import java.util.HashMap;

public class CustomerRegional implements Serializable, DPViewModel {

    public String province = "";
    public String city = "";
    public String county = "";

    /**
     * Joined with single spaces; for example "A", "B", "" gives "A B ". A null part prints as
     * "null", unlike in toArray.
     */
    public String salesleadDisplayText() {
        return province + " " + city + " " + county;
    }

    public String filterDisplayText() {
        return province + city + county;
    }

    /**
     * Each null part becomes "" here, so the array always has three non-null entries in province,
     * city, county order.
     */
    public String[] toArray() {
        return new String[]{province == null ? "" : province, city == null ? "" : city, county == null ? "" : county};
    }

    /**
     * Only province is checked, so a region with a city but no province fails when the field is
     * required.
     */
    @Override
    public String validate(PropertyModel propertyModel) {
        if (propertyModel.required && TextUtils.isEmpty(province)) {
            return "请选择地区";
        } else
            return null;
    }

    @Override
    public String validate(PropertyModel propertyModel, String clueName) {
        if (propertyModel.required && TextUtils.isEmpty(province)) {
            return "请选择地区";
        } else
            return null;
    }

    /**
     * The map holds this object itself under propertyModel.name, not its separate strings.
     */
    @Override
    public HashMap<String, Object> getMap(PropertyModel propertyModel) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(propertyModel.name, this);
        return hashMap;
    }
}
