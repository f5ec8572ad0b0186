/*
 * Holds the after-sale contact details as six strings: customer service and emergency phone
 * numbers, WeChat and QQ IDs, and a link for each of the two messaging accounts. It is a plain
 * mutable bean with no validation, so every field starts as null and each setter stores whatever
 * it is given, including null or empty text.
 */
package com.mirevik.oa.v2.activityui.home.model;

/***
 * 售后的 电话、qq、微信
 */

public class AfterSaleModel {

    //客服电话
    private String csTelPhone;
    //应急电话
    private String emTelPhone;
    //微信号
    private String wx;
    //qq号
    private String qq;
    //微信链接
    private String wxUrl;
    //qq链接
    private String qqUrl;

    public String getCsTelPhone() {
        return csTelPhone;
    }

    public void setCsTelPhone(String csTelPhone) {
        this.csTelPhone = csTelPhone;
    }

    public String getEmTelPhone() {
        return emTelPhone;
    }

    public void setEmTelPhone(String emTelPhone) {
        this.emTelPhone = emTelPhone;
    }


    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWxUrl() {
        return wxUrl;
    }

    public void setWxUrl(String wxUrl) {
        this.wxUrl = wxUrl;
    }

    public String getQqUrl() {
        return qqUrl;
    }

    public void setQqUrl(String qqUrl) {
        this.qqUrl = qqUrl;
    }


}
