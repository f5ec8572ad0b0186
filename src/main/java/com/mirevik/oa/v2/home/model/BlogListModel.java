package com.mirevik.oa.v2.home.model;

/**
 * 博客列表的一项
 */
public class BlogListModel {

    private String id;
    private String title;
    private String summary;
    private String coverURL;
    private String categoryName;
    private long pushedAt;
    private boolean isView;
    private boolean redDotRemind;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getPushedAt() {
        return pushedAt;
    }

    /**
     * isView is the only field with a setter, so viewed state can change after parsing while the
     * other fields stay as received.
     */
    public boolean isIsView() {
        return isView;
    }

    public void setIsView(boolean isView) {
        this.isView = isView;
    }

    public boolean isRedDotRemind() {
        return redDotRemind;
    }
}
