package com.mirevik.oa.v2.activityui.home.bean;

/**
 * 快捷新建菜单的一项：名称、模块 code 和图标
 */
public class MoreWindowItem {

    public String name;
    public String code;
    public int img;

    /**
     * code names the module to create in, and img holds the icon.
     */
    public MoreWindowItem(String name, String code, int img) {
        this.name = name;
        this.code = code;
        this.img = img;
    }
}
