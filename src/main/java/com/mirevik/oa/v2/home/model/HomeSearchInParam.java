package com.mirevik.oa.v2.home.model;

import java.util.List;

/**
 * 全局搜索的请求体：在 codes 列出的模块中搜索 keyword，每个模块返回第 pageIndex 页
 */
public class HomeSearchInParam {

    public String keyword;
    public List<String> codes;
    public int pageIndex;
    public int pageSize;

    public HomeSearchInParam(String keyword, List<String> codes, int pageIndex, int pageSize) {
        this.keyword = keyword;
        this.codes = codes;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
