package com.mirevik.oa.fltermenu2.model;

/**
 * 筛选菜单标题
 */
public class TitleModel {

    /**
     * Set once in the constructor and never changed; may be null.
     */
    private String name;

    public TitleModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
