/*
 * Flattens clue filter groups into one list holding the items of every group whose id is "status",
 * in input order; all other groups are dropped.
 */
package com.mirevik.oa.v2.cache.config.transfer;

import com.mirevik.oa.v2.activityui.clue.model.ClueFilterModel;
import com.mirevik.oa.v2.cache.config.LoyoConfigTransfer;

import java.util.ArrayList;

/***
 * 获取线索状态
 */

public class ClueStatusTransfer implements LoyoConfigTransfer<ArrayList<ClueFilterModel>, ArrayList<ClueFilterModel.FilterItem>>{
    @Override
    public ArrayList<ClueFilterModel.FilterItem> transfer(ArrayList<ClueFilterModel> data) {
        ArrayList<ClueFilterModel.FilterItem> filterItems = new ArrayList<>();
        for (ClueFilterModel clueFilterModel : data) {
            // This matches on id, not on getFilterValue as the tag transfers do; items from
            // several status groups would all be merged.
            if (clueFilterModel.id.equals("status")) {
                for (ClueFilterModel.FilterItem filterItem : clueFilterModel.items) {
                    filterItems.add(filterItem);
                }
            }
        }
        return filterItems;
    }
}
