/*
 * Form value for a customer pick. A required field fails while customerId is empty; getMap outputs
 * customerId and customerName, each only when non-empty, and never includes type.
 */
package com.mirevik.oa.v2.common.dynamicproperty.model;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Description 客户选择实体类
 */

public class CustomerModel implements DPViewModel {
    public String customerId;
    public String customerName;
    //TODO ：type类型先为0
    public int type =0;

    @Override
    public String validate(PropertyModel property) {
        // TextUtils.isEmpty treats null and "" alike, so an unset id fails the required check.
        if (property.required && TextUtils.isEmpty(customerId)) {
            return "请选择客户";
        }
        return null;
    }

    @Override
    public String validate(PropertyModel property, String name) {
        if (property.required && TextUtils.isEmpty(customerId)) {
            return "请选择客户" + name;
        }
        return null;
    }

    @Override
    public HashMap<String, Object> getMap(PropertyModel property) {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(customerId)) {
            map.put("customerId", customerId);
        }
        if (!TextUtils.isEmpty(customerName)) {
            map.put("customerName", customerName);
        }
        return map;
    }
}
