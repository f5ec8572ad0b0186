/*
 * Lists the row kinds of the address-book list: user, department, section titles, expand and
 * collapse toggles, and the no-department placeholder. Each pairs a numeric type with display
 * text, and user and department rows carry empty text.
 */
package com.mirevik.oa.v2.activityui.contact2;

/**
 * CRM-通讯录
 */

public enum Const {
    /**
     * 用户
     */
    user(1, ""),
    /**
     * 部门
     */
    department(2, ""),
    /**
     * 标题：人员
     */
    title_user(3, "人员"),
    /**
     * 标题：部门
     */
    title_depart(4, "部门"),

    /**
     * 展开
     */
    expend(5, "展开"),

    /**
     * 收起
     */
    pack_up(6, "收起"),

    /**
     * 暂无部门
     */
    empty_department(7, "暂无部门");
    /**
     * 分类用得type
     */
    public int type;

    /**
     * 显示名称
     */
    public String name;

    Const(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
