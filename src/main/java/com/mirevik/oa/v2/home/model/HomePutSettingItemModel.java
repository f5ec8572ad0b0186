package com.mirevik.oa.v2.home.model;

/**
 * 保存常用应用时提交的一项，order 为显示顺序
 */
public class HomePutSettingItemModel {

    private String name;
    private String code;
    private int order;

    public HomePutSettingItemModel(String name, String code, int order) {
        this.name = name;
        this.code = code;
        this.order = order;
    }
}
