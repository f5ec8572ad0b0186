/*
 * Holds a chosen customer for a form field; a required field needs customerId. The id and the name
 * are each sent only when non-empty, and type is not sent.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.model;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 动态控件视图模型 - 客户
 */
public class CustomerModel implements DPViewModel {

    public int type = 0;
    public String customerId;
    public String customerName;

    @Override
    public String validate(NewPropertyModel model) {
        if (model.required && TextUtils.isEmpty(customerId))
            return "请选择客户";
        return null;
    }

    @Override
    public HashMap<String, Object> getMap(NewPropertyModel model) {
        HashMap<String, Object> bodyMap = new HashMap<>();

        // Empty or null values are left out of the map rather than sent as blanks.
        if (!TextUtils.isEmpty(customerId))
            bodyMap.put("customerId", customerId);

        if (!TextUtils.isEmpty(customerName))
            bodyMap.put("customerName", customerName);

        return bodyMap;
    }

}
