package com.mirevik.oa.v2.beans;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One group of a grouped list: its title and its records.
 */
public class PagingGroupData<T extends BaseBeans> implements Serializable {

    private String orderStr;
    private ArrayList<T> records = new ArrayList<>();

    public String getOrderStr() {
        return orderStr;
    }

    public ArrayList<T> getRecords() {
        return records;
    }

    /**
     * Groups the records by their group title, the groups in the order their first record comes.
     */
    public static <T extends BaseBeans> ArrayList<PagingGroupData<T>> convertGroupData(List<T> list) {
        // Never returns null. A null or empty list gives no groups.
        ArrayList<PagingGroupData<T>> groups = new ArrayList<>();
        if (list == null) {
            return groups;
        }
        for (T item : list) {
            PagingGroupData<T> group = null;
            // Linear search over the groups found so far. Records keep their input order within
            // each group.
            for (PagingGroupData<T> g : groups) {
                // TextUtils.equals counts two null titles as equal, so untitled records share one
                // group.
                if (TextUtils.equals(g.orderStr, item.getOrderStr())) {
                    group = g;
                    break;
                }
            }
            if (group == null) {
                group = new PagingGroupData<>();
                group.orderStr = item.getOrderStr();
                groups.add(group);
            }
            group.records.add(item);
        }
        return groups;
    }
}
