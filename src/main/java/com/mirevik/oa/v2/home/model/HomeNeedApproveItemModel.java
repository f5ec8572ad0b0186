package com.mirevik.oa.v2.home.model;

/**
 * 首页卡片中的一条待审批记录
 */
public class HomeNeedApproveItemModel {

    private String id;
    private String title;
    /**
     * Only creatorName is public and writable; id and title are read-only here.
     */
    public String creatorName;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
