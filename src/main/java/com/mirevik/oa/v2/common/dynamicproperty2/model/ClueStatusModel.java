/*
 * Carries a selected clue status; it never reports a validation error and sends only the id, as an
 * integer under "status".
 */
package com.mirevik.oa.v2.common.dynamicproperty2.model;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 动态控件视图模型 - 意向客户状态
 */
public class ClueStatusModel implements DPViewModel {

    public String statusId;
    public String statusName; // 上传时不需要

    @Override
    public String validate(NewPropertyModel model) {
        return null;
    }

    @Override
    public HashMap<String, Object> getMap(NewPropertyModel model) {
        HashMap<String, Object> bodyMap = new HashMap<>();

        // Integer.parseInt throws NumberFormatException if statusId is not numeric.
        if (!TextUtils.isEmpty(statusId))
            bodyMap.put("status", Integer.parseInt(statusId));

        return bodyMap;
    }

}
