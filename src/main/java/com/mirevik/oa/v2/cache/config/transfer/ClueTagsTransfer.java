/*
 * Collects the sub-options of every group whose filter value is "tags" and converts them to
 * ClueFlag objects. A null input returns null, while input with no tags group gives an empty list.
 */
package com.mirevik.oa.v2.cache.config.transfer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mirevik.oa.v2.activityui.clue.model.ClueFilterModel;
import com.mirevik.oa.v2.cache.config.LoyoConfigTransfer;
import com.mirevik.oa.v2.clue.model.ClueFlag;

import java.util.ArrayList;
import java.util.List;

/***
 * 线索标签
 */

public class ClueTagsTransfer implements LoyoConfigTransfer<ArrayList<ClueFilterModel>, List<ClueFlag>>{
    @Override
    public ArrayList<ClueFlag> transfer(ArrayList<ClueFilterModel> data) {
        if(data == null) return null;
        ArrayList clueFlagArrayList = new ArrayList<>();
        for(ClueFilterModel clueFilterModel : data){
            if (TextUtils.equals(clueFilterModel.getFilterValue(), "tags")){
                //收集标签分组下的所有子选项
                clueFlagArrayList.addAll(clueFilterModel.getSubOptions());
            }
        }
        // 经 JSON 转换为 ClueFlag 列表
        Gson gson = new Gson();
        // Serializing and parsing again copies each sub-option into a new ClueFlag by matching
        // JSON field names.
        return gson.fromJson(gson.toJson(clueFlagArrayList), new TypeToken<ArrayList<ClueFlag>>() {
        }.getType());
    }
}
