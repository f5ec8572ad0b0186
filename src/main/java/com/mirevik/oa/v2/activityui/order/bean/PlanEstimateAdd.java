/*
 * Serializable collection plan record with ids, the planned money, the payee method code and name,
 * reminder settings and audit times.
 */
package com.mirevik.oa.v2.activityui.order.bean;

import java.io.Serializable;

/**
 * desc:收款计划
 */
public class PlanEstimateAdd implements Serializable {
    public int remindAt;
    public int createdAt;
    public int remindType;
    /**
     * planAt is a long here, while the other time fields are ints.
     */
    public long planAt;
    public String payeeMethodName;
    public String orderId;
    public String remark;
    public int payeeMethod;
    public String id;
    public int deletedAt;
    public double planMoney;
    public String companyId;
    public int updatedAt;

}
