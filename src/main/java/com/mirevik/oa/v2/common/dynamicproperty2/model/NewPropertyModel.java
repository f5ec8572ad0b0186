/*
 * Describes one dynamic form field: its name, label, type, flags and default values. Instances
 * sort by order and produce the prompt shown when a required field is left empty.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 动态控件Model
 */
public class NewPropertyModel implements Comparable<NewPropertyModel>, Serializable {

    //排序权重
    public Integer order;
    //变量名称 fieldName
    public String fieldName;
    //字段是否是系统属性
    public Boolean isSystem;
    //字段是否可以修改、删除
    public Boolean canEdit;
    //字段名称
    public String label;
    //字段类型
    public String type;
    //正则验证
    public String regExpress;

    public Boolean isInnate;//是否内置字段
    public Boolean isSpecial;//是否是特殊字段
    public Boolean enabled;//是否可用
    public Boolean isCommon;//是否常用
    public Boolean required;//是否非空
    public ArrayList<String> optVal = new ArrayList<>();//默认值

    public String name;//name

    /**
     * 排序规则（升序）
     * 如果有一个对象没有order字段，则该对象不参与排序
     */
    @Override
    public int compareTo(NewPropertyModel another) {
        // Either null order makes the pair compare as equal (0).
        if (order != null && another.order != null)
            return order - another.order;
        else
            return 0;
    }

    /**
     * 字段为空时的提示语
     */
    public String emptyValueWarningMessage() {
        // isSystem is unboxed, so it must be non-null here, and name must be non-null for system
        // fields. System customerName and attachment fields get their own prompts.
        if (isSystem && name.equals("customerName"))
            return "请选择" + label + "!";
        if (isSystem && name.equals("attachment"))
            return "请上传" + label + "!";
        // Otherwise the type picks the wording: "date" gives "请选择" + label + "!", "int" gives
        // "请填写" + label + "!", and an unlisted type gives label + "不能为空!".
        if (section1.contains(type))
            return "请选择" + label + "!";
        else if (section2.contains(type))
            return "请填写" + label + "!";
        return label + "不能为空!";
    }

    /**
     * Types whose prompt asks the user to choose a value.
     */
    private static ArrayList<String> section1 = new ArrayList<String>() {
        {
            add("time");
            add("long");
            add("multi-select");
            add("select");
            add("date");
            add("time");
        }
    };

    /**
     * Types whose prompt asks the user to fill in a value.
     */
    private static ArrayList<String> section2 = new ArrayList<String>() {
        {
            add("text");
            add("textarea");
            add("double");
            add("int");
            add("tel");
            add("email");
            add("url");
        }
    };
}
