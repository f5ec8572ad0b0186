/*
 * Distinct int constants, 1000 through 1005, that label sale-screen actions such as funnel,
 * opportunity edit, collision (撞单), edit, status edit and order detail; each must stay unique.
 */
package com.mirevik.oa.v2.activityui.sale.bean;

/**
 * 功能：销售漏斗页面功能详情返回逻辑处理
 */
public class ActionCode {

    public static final int SALE_FROM_DETAILS = 1000;//漏斗
    public static final int SALE_PRO_EDIT = 1001;//商机编辑

    public static final int SALE_DETAILS_RUSH = 1002;//撞单
    public static final int SALE_DETAILS_EDIT = 1003;//编辑

    public static final int SALE_DETAILS_STATE_EDIT = 1004;//编辑--商机状态

    public static final int ORDER_DETAIL = 1005;//订单详情

}
