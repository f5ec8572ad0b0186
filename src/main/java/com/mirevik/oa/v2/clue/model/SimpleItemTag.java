package com.mirevik.oa.v2.clue.model;

import java.io.Serializable;

/**
 * 线索的一个标签：tId 标签组，itemId/itemName 组内选项
 */
public class SimpleItemTag implements Serializable {
    /**
     * No constructor fills these, so all three stay null until their setters run.
     */
    private String tId;
    private String itemId;
    private String itemName;

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
