/*
 * Outputs the chosen status as an integer under "status"; validation always passes, so a choice is
 * never enforced.
 */
package com.mirevik.oa.v2.common.dynamicproperty.model;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Description 转化为线索，选择意向状态
 */

public class ClueStatusModel implements DPViewModel {
    public String statusId;
    public String statusName;

    @Override
    public HashMap<String, Object> getMap(PropertyModel property) {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(statusId)) {
            // statusId must be a decimal integer string, or parseInt throws NumberFormatException
            // out of getMap.
            map.put("status",Integer.parseInt(statusId));
        }
        return map;
    }

    @Override
    public String validate(PropertyModel property) {
        return null;
    }

    @Override
    public String validate(PropertyModel property, String name) {
        return null;
    }
}
