package com.mirevik.oa.v2.activityui.customer.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 客户标签：tId 标签分类 id，itemId/itemName 标签项
 */
public class NewTag implements Serializable, Comparable<NewTag> {

    public String tId;
    public String itemId;
    public String itemName;

    public NewTag() {
    }

    public NewTag(String tId, String itemId, String itemName) {
        this.tId = tId;
        this.itemId = itemId;
        this.itemName = itemName;
    }

    public String gettId() {
        return tId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * 按分类排序，使同一分类的标签相邻
     */
    @Override
    public int compareTo(@NonNull NewTag another) {
        // A null category counts as empty, so tags without a category sort first.
        String a = tId == null ? "" : tId;
        String b = another.tId == null ? "" : another.tId;
        // Compares only tId. Tags in one category are equal, and a stable sort keeps their
        // original order.
        return a.compareTo(b);
    }
}
