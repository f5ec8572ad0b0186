package com.mirevik.oa.v2.activityui.home.bean;

/**
 * 应用页的一项：图标、名称、打开的 Activity 类名、模块 code、分组 tag（1 CRM，2 办公，3 快点）和统计点。
 * 只有标题的构造为分组标题行（tag 4，code "0"）。
 */
public class HomeItem {

    public int imageViewRes;
    public String title;
    public String cls;
    public String code;
    public int tag;
    public String mtaPoint;

    public HomeItem(int imageViewRes, String title, String cls, String code, int tag, String mtaPoint) {
        this.imageViewRes = imageViewRes;
        this.title = title;
        this.cls = cls;
        this.code = code;
        this.tag = tag;
        this.mtaPoint = mtaPoint;
    }

    /**
     * Title-only rows leave imageViewRes 0 and cls and mtaPoint null. Code "0" and tag 4 mark the
     * group header.
     */
    public HomeItem(String title) {
        this.title = title;
        this.code = "0";
        this.tag = 4;
    }
}
