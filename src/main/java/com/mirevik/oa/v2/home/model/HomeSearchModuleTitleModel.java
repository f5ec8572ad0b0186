package com.mirevik.oa.v2.home.model;

import android.graphics.drawable.Drawable;

/**
 * 全局搜索结果中模块的标题行；searchType 为模块 code
 */
public class HomeSearchModuleTitleModel {

    private Drawable icon;
    private String title;
    private int moduleCount;
    private String searchType;

    public HomeSearchModuleTitleModel(Drawable icon, String title, int moduleCount, String searchType) {
        this.icon = icon;
        this.title = title;
        this.moduleCount = moduleCount;
        this.searchType = searchType;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getModuleCount() {
        return moduleCount;
    }

    public String getSearchType() {
        return searchType;
    }
}
