/*
 * Describes one form field and its settings, sorts fields by order, and builds the prompt shown
 * when a field is left empty. System customerName and attachment fields get choose and upload
 * wording, types in section1 choose, types in section2 fill in, and anything else a generic
 * cannot-be-empty text.
 */
package com.mirevik.oa.v2.common.dynamicproperty.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description 字段属性 model
 */

public class PropertyModel implements Comparable<PropertyModel>, Serializable {
    private static ArrayList<String> section1 = new ArrayList<String>() {{
        add("time");
        add("long");
        add("multi-select");
        add("list");
        add("date");
        add("time");
    }};

    private static ArrayList<String> section2 = new ArrayList<String>() {{
        add("string");
        add("text");
        add("double");
        add("int");
        add("tel");
        add("email");
        add("url");
    }};
    public Boolean isSystem;
    //是否使用公共属性
    public Boolean isCommon;
    public Boolean isSpecial;
    public String name;
    public String label;
    public String type;
    //多选、单选需要用到的字段
    public ArrayList<String> defVal = new ArrayList<>();
    public String val;
    public Boolean required;
    public Boolean enabled;
    public Boolean sortable;
    public Integer order;
    public String fieldName;

    public PropertyModel() {
    }

    @Override
    public int compareTo(PropertyModel another) {
        // A missing order on either side counts as equal to anything.
        if (order == null || another.order == null) {
            return 0;
        }
        return order - another.order;
    }

    public String emptyValueWarningMessage(String section) {
        // isSystem is unboxed, so it must be non-null; e.g. type "date", label "L", section "2"
        // gives "请选择L2!".
        if (isSystem && name.equals("customerName")) {
            return "请选择" + label + section + "!";
        }
        if (isSystem && name.equals("attachment")) {
            return "请上传" + label + section + "!";
        }
        if (section1.contains(type)) {
            return "请选择" + label + section + "!";
        }
        if (section2.contains(type)) {
            return "请填写" + label + section + "!";
        }
        return label + section + "不能为空!";
    }
}
