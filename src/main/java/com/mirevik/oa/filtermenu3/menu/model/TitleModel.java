package com.mirevik.oa.filtermenu3.menu.model;

/**
 * 下拉菜单标题：名称和类型
 */
public class TitleModel {

    /**
     * common 打开下拉视图；search 搜索；filtrate 筛选弹窗；company 组织/人员选择
     */
    public enum Type {
        common, search, filtrate, company
    }

    /**
     * Both fields are set once in the constructor and never change; either may be null.
     */
    private Type type;
    private String name;

    public TitleModel(Type type, String name) {
        this.type = type;
        this.name = name;
    }

    public Type getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
