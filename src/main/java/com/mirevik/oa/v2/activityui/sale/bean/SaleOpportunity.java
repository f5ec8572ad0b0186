/*
 * Serializable record of one sales opportunity; estimatedAmount and estimatedTime are boxed types,
 * so they can be null where the primitive fields cannot, and product holds its expected product
 * lines.
 */
package com.mirevik.oa.v2.activityui.sale.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * SaleOpportunity
 * 销售漏斗 商机bean
 */
public class SaleOpportunity implements Serializable {
    public String customerName;
    public String name;
    public String stageId;
    public String changeType;
    public Double estimatedAmount;
    public Long estimatedTime;
    public String changeSource;
    public String memo;
    public String customerId;
    public ArrayList<SaleIntentionalProduct> product;
}
