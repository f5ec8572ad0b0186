/*
 * Serializable order creation payload: title, customer, deal amount, collection records, product
 * lines, order number and attachment id.
 */
package com.mirevik.oa.v2.activityui.order.bean;

import com.mirevik.oa.v2.activityui.sale.bean.SaleIntentionalProduct;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 创建订单
 */
public class OrderAdd implements Serializable{
    public String title;
    public String customerId;
    public String customerName;
    /**
     * This is a boxed Double, so it can stay null when no amount is set.
     */
    public Double dealMoney;
    public String remark;
    public ArrayList<EstimateAdd> paymentRecords;
    public ArrayList<SaleIntentionalProduct> proInfo;
    public String orderNum;
    public String attachmentUUId;

}
