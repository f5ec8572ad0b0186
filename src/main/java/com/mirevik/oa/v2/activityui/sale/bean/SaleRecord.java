package com.mirevik.oa.v2.activityui.sale.bean;

import java.io.Serializable;

/**
 * 销售机会列表项
 */
public class SaleRecord implements Serializable {
    public String id;
    public String name;
    public String customerId;
    public String cusName;
    public String stageName;
    public int prob;
    public double estimatedAmount;
    /**
     * Primitive, so a missing value reads as 0, which the list treats as no estimated time.
     */
    public long estimatedTime;
    public long createdAt;
    public String creatorName;

    public String getId() {
        return id;
    }
}
