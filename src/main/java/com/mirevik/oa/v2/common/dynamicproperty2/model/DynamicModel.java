/*
 * Serializable pairing of a field definition with its current string value.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动态控件Model
 */
public class DynamicModel implements Serializable {

    public NewPropertyModel properties;

    public String val;

    public DynamicModel() {
    }

    public DynamicModel(NewPropertyModel property) {
        this.properties = property;
    }

    /**
     * 默认值
     */
    public ArrayList<String> getDefaultValue() {
        // Returns the definition's optVal list itself, so properties must be set first; the
        // no-argument constructor leaves it null.
        return properties.optVal;
    }

}
