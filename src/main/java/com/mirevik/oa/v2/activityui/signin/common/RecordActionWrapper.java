/*
 * Wraps a caller-supplied list of record-action tags as a two-level filter group with the fixed
 * key "typeId". It keeps the given list as is rather than building defaults.
 */
package com.mirevik.oa.v2.activityui.signin.common;

import com.mirevik.oa.filtermenu.menu.ParentFilterOption;
import com.mirevik.oa.v2.activityui.sale.bean.CommonTag;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 快捷记录方式筛选项
 */
public class RecordActionWrapper implements Serializable, ParentFilterOption<CommonTag> {

    public ArrayList<CommonTag> items;

    public RecordActionWrapper(ArrayList<CommonTag> tags){
        items = tags;
    }

    @Override
    public ArrayList<CommonTag> getSubOptions() {
        return items;
    }

    @Override
    public ParentFilterOption clone() {
        // Unlike the enum wrappers, clone passes the same list along, so the clone and the
        // original share one list and see each other's edits.
        return new RecordActionWrapper(items);
    }

    @Override
    public void setSubOptions(ArrayList<CommonTag> items) {
        this.items = items;
    }

    @Override
    public String getFilterName() {
        return "记录行为";
    }

    @Override
    public String getFilterValue() {
        return "typeId";
    }

}
