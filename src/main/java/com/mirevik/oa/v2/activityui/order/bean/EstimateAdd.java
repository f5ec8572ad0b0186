package com.mirevik.oa.v2.activityui.order.bean;

import java.io.Serializable;

/**
 * 回款记录
 */
public class EstimateAdd implements Serializable {
    /**
     * Serializable so that a list of records can travel in the "data" Intent extra.
     */
    public String id;
    public String orderId;
    /**
     * A value of 0 or less is shown as no date.
     */
    public long receivedAt;
    public double receivedMoney;
    public double billingMoney;
    public String payeeUserId;
    public String payeeUserName;
    public int payeeMethod;
    public String payeeMethodName;
    public String remark;
    public String attachmentUUId;
    public int attachmentCount;
}
