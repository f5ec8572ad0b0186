package com.mirevik.oa.v2.home.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页设置（bizType 4 卡片，5 常用应用），item 为各项设置
 */
public class HomeBizModel<T> implements Serializable {

    private String id;
    private int bizType;
    /**
     * item stays null until set, and getItem returns the list itself, not a copy.
     */
    private ArrayList<T> item;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public ArrayList<T> getItem() {
        return item;
    }

    public void setItem(ArrayList<T> item) {
        this.item = item;
    }
}
