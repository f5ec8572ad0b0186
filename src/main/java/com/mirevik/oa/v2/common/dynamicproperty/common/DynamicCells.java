package com.mirevik.oa.v2.common.dynamicproperty.common;

import android.text.TextUtils;

import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 表单单元格的提交值
 */
public class DynamicCells {

    /**
     * 先逐个校验，有提示就返回第一条提示（map 不动）；都通过时内置字段并入 map，自定义字段收进 map 的 extDatas，返回 null。
     * 空的单元格跳过。
     */
    public static String collect(List<DynamicPropertyCell> cells, Map<String, Object> map) {
        // Every cell is checked before anything is written, so a failing form leaves map as it
        // was.
        for (DynamicPropertyCell cell : cells) {
            if (cell == null) {
                continue;
            }
            String message = cell.validateMessage();
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
        }
        ArrayList<DynamicModel> extDatas = new ArrayList<>();
        for (DynamicPropertyCell cell : cells) {
            if (cell == null) {
                continue;
            }
            if (cell.isCustomProperty()) {
                DynamicModel model = cell.getDynamicModel();
                if (model != null) {
                    extDatas.add(model);
                }
            } else {
                // Cells are merged in order, so a later cell wins on the same key.
                map.putAll(cell.getMap());
            }
        }
        // Always set, even when empty, and it replaces any "extDatas" that a built-in cell or the
        // caller put there.
        map.put("extDatas", extDatas);
        return null;
    }
}
