package com.mirevik.oa.v2.order.model;

/**
 * 订单日志里一个结构字段：字段名和显示名
 */
public class OrderLogField {
    private String field;
    private String name;

    /**
     * Both values are stored exactly as given. Null is not rejected.
     */
    public OrderLogField(String field, String name) {
        this.field = field;
        this.name = name;
    }

    public String getField() {
        return field;
    }

    public String getName() {
        return name;
    }
}
