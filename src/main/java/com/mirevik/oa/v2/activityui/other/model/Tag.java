package com.mirevik.oa.v2.activityui.other.model;

import com.mirevik.oa.v2.activityui.customer.model.TagItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A customer tag group and its items.
 */
public class Tag implements Serializable {
    private String id;
    private String name;
    /**
     * May be null until setItems is called; id and name have no accessors in this class.
     */
    private ArrayList<TagItem> items;

    public ArrayList<TagItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<TagItem> items) {
        this.items = items;
    }
}
