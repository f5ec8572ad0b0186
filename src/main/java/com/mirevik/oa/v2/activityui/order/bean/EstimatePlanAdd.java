/*
 * Plain field holder used to create a collection plan for one order, with integer codes.
 */
package com.mirevik.oa.v2.activityui.order.bean;

/**
 * desc:收款计划创建
 */
public class EstimatePlanAdd {
    public String orderId;
    public int planAt;
    public double planMoney;
    public int payeeMethod;
    public int remindType;
    public String remark;
}
