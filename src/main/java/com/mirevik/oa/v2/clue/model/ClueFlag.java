package com.mirevik.oa.v2.clue.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 线索标签选择的一行：localType 1 为标签组标题，0 为组内选项（pId 为所属组 id）
 */
public class ClueFlag implements Serializable {
    private String id;
    private String name;
    private String pId;
    /**
     * 1 marks a group header and 0 an option row; the adapter's rows are built on this.
     */
    private int localType;
    /**
     * Neither constructor sets select, so every row starts unselected.
     */
    private boolean select;
    /**
     * Neither constructor sets items, so callers must allow for null.
     */
    private ArrayList<ClueFlag> items;

    public ClueFlag() {
    }

    public ClueFlag(String id, String name, String pId, int localType) {
        this.id = id;
        this.name = name;
        this.pId = pId;
        this.localType = localType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getpId() {
        return pId;
    }

    public int getLocalType() {
        return localType;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public ArrayList<ClueFlag> getItems() {
        return items;
    }
}
