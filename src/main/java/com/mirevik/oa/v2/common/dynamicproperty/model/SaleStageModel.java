/*
 * Form value pairing a chosen sales stage with lose reasons. A stage with an id is demanded only
 * when the field is required, but once such a stage is chosen and its prob is 0, at least one lose
 * reason is needed either way; the group variant appends the name to each message.
 */
package com.mirevik.oa.v2.common.dynamicproperty.model;

import com.mirevik.oa.v2.activityui.sale.bean.CommonTag;
import com.mirevik.oa.v2.activityui.sale.bean.SaleStage;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description 销售阶段选择输单原因
 */

public class SaleStageModel implements DPViewModel {
    public SaleStage stage;
    public ArrayList<CommonTag> loseReasons;

    @Override
    public String validate(PropertyModel property) {
        if (property.required) {
            // A stage without an id counts as unselected.
            if (stage == null || stage.id == null) {
                return "请选择销售阶段";
            }
        }
        if (stage != null && stage.id != null) {
            if (stage.prob == 0) {
                if (loseReasons == null || loseReasons.size() == 0) {
                    return "请选择输单原因";
                }
            }
        }
        return null;
    }

    @Override
    public String validate(PropertyModel property, String name) {
        if (property.required) {
            if (stage == null || stage.id == null) {
                return "请选择销售阶段" + name;
            }
        }
        if (stage != null && stage.id != null) {
            if (stage.prob == 0) {
                if (loseReasons == null || loseReasons.size() == 0) {
                    return "请选择输单原因" + name;
                }
            }
        }
        return null;
    }

    @Override
    public HashMap<String, Object> getMap(PropertyModel property) {
        HashMap<String, Object> map = new HashMap<>();
        if (stage != null && stage.id != null) {
            map.put("stageId", stage.id);
            // stageId is always output for a chosen stage; loseReason is added only for prob 0 and
            // a non-empty list.
            if (stage.prob == 0) {
                if (loseReasons != null && loseReasons.size() != 0) {
                    map.put("loseReason", loseReasons);
                }
            }
        }
        return map;
    }
}
