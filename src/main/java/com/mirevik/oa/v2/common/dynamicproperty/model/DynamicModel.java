/*
 * Pairs a property definition with its string value; Transformer searches lists of these by
 * property name.
 */
package com.mirevik.oa.v2.common.dynamicproperty.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description 动态表单
 */

public class DynamicModel implements Serializable {
    public String val;
    public PropertyModel properties;

    public DynamicModel() {
    }

    public DynamicModel(PropertyModel properties) {
        this.properties = properties;
    }

    /**
     * 获取属性的默认值列表，无属性时返回空列表
     */
    public ArrayList<String> getDefaultValue() {
        // Without properties, a new empty list; otherwise the property's own defVal list, not a
        // copy.
        if (properties == null) {
            return new ArrayList<String>();
        }
        return properties.defVal;
    }

}
