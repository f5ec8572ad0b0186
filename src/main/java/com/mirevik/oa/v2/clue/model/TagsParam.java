package com.mirevik.oa.v2.clue.model;

import java.io.Serializable;
import java.util.List;

/**
 * 按标签筛选的参数：标签组 tId 与选中的选项 itemId
 */
public class TagsParam implements Serializable {
    private String tId;
    /**
     * The setter keeps the given list itself, so later changes to that list show here.
     */
    private List<String> itemId;

    public String gettId() {
        return tId;
    }

    public void settId(String tId) {
        this.tId = tId;
    }

    public List<String> getItemId() {
        return itemId;
    }

    public void setItemId(List<String> itemId) {
        this.itemId = itemId;
    }
}
