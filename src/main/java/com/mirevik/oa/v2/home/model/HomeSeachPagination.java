package com.mirevik.oa.v2.home.model;

import com.mirevik.library.view.xrecyclerview.XPagination;

/**
 * 全局搜索中一个模块（code）的一页结果
 */
public class HomeSeachPagination extends XPagination<HomeSearchResultModel> {

    public String code;
}
