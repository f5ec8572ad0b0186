/*
 * Plain data holder for one configurable product field: its label, names, type, flags and current
 * value.
 */
package com.mirevik.oa.v2.activityui.product.model;

import java.util.ArrayList;

/**
 * 描述:商品
 */

public class ProductCustomField {
    /**
     * Starts as an empty list rather than null.
     */
    public ArrayList<String> defVal = new ArrayList<>();
    public String label;
    public boolean required;
    public String fieldName;
    public String name;
    public boolean isSystem;
    public boolean isCustom;
    public boolean sortable;
    public String type;//类型
    public boolean enabled;
    public boolean isList;
    public boolean canEdit;
    public String val;   //值

}
