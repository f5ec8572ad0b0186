/*
 * Holds a chosen sales stage and any loss reasons. Validation demands a stage when the field is
 * required and, for a stage whose prob is 0, at least one loss reason. getMap sends the stage id
 * and, in that same case, the reasons.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.model;

import com.mirevik.oa.v2.activityui.sale.bean.CommonTag;
import com.mirevik.oa.v2.activityui.sale.bean.SaleStage;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 动态控件视图模型 - 销售阶段
 */
public class SaleStageModel implements DPViewModel {

    public SaleStage stage;
    public ArrayList<CommonTag> loseReasons;

    @Override
    public String validate(NewPropertyModel model) {
        if (model.required && (stage == null || stage.id == null))
            return "请选择销售阶段";

        // This rule applies whether or not the field is required.
        if (stage != null && stage.id != null && stage.prob == 0 && (loseReasons == null || loseReasons.size() == 0))
            return "请选择输单原因";

        return null;
    }

    @Override
    public HashMap<String, Object> getMap(NewPropertyModel model) {
        HashMap<String, Object> bodyMap = new HashMap<>();

        if (stage != null && stage.id != null) {
            bodyMap.put("stageId", stage.id);

            // Reasons for a stage with non-zero prob are never sent.
            if (stage.prob == 0 && loseReasons != null && loseReasons.size() != 0)
                bodyMap.put("loseReason", loseReasons);
        }

        return bodyMap;
    }

}
