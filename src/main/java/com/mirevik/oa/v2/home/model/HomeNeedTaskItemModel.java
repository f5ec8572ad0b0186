package com.mirevik.oa.v2.home.model;

import com.mirevik.oa.v2.activityui.tasks.bean.CornBody;

/**
 * 首页卡片中的一条待完成任务；cornBody 非空且 type 非 0 时为重复任务
 */
public class HomeNeedTaskItemModel {

    private String id;
    private String title;
    private int status;
    public long planendAt;
    private CornBody cornBody;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    /**
     * This can return null, so check it before reading its type.
     */
    public CornBody getCornBody() {
        return cornBody;
    }
}
