package com.mirevik.oa.v2.activityui.order.bean;

import com.mirevik.oa.v2.activityui.order.common.OrderStatus2;
import com.mirevik.oa.v2.activityui.sale.bean.SaleIntentionalProduct;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单详情；与动态字段同名的字段（title、proInfo、dealMoney…）供编辑页按字段名取值
 */
public class OrderDetail implements Serializable {
    public String id;
    public String title;
    public String customerId;
    public String customerName;
    /**
     * Boxed so that a missing amount stays null. Screens map null to 0 or to "--".
     */
    public Double dealMoney;
    public String orderNum;
    public Long startAt;
    public Long endAt;
    public String remark;
    public ArrayList<SaleIntentionalProduct> proInfo;
    public ArrayList<PlanEstimateAdd> planPayments;
    /**
     * May be null; the estimate list treats null as no records.
     */
    public ArrayList<EstimateAdd> paymentRecords;
    public String uuid;
    public int attachmentCount;
    /**
     * Held as an enum here, while list items carry the status as an int code.
     */
    public OrderStatus2 status;
    /**
     * 审批流程
     */
    public String wfId;
    public String wfName;
    /**
     * 意外终止的原因
     */
    public String terminateReason;
    public String directorId;
    public String directorName;
    public String creatorId;
    public String creatorName;
    public long createdAt;
    public ArrayList<OrderMember> members;
    public double proMoney;
    public double backMoney;
    public double billingMoney;
    public ArrayList<DynamicModel> extDatas;

    public static class OrderMember implements Serializable {
        public String id;
        public String name;
    }
}
