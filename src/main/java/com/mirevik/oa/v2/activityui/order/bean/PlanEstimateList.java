package com.mirevik.oa.v2.activityui.order.bean;

import java.io.Serializable;

/**
 * desc:收款计划
 */
public class PlanEstimateList implements Serializable {

    public String id;              //id
    public String orderId;         //订单id
    /**
     * planAt is an int here but a long in PlanEstimateAdd. Values outside the int range cannot be
     * held.
     */
    public int planAt;             //收款时间
    public double planMoney;       //计划金额
    public int payeeMethod;        //收款方式
    public String payeeMethodName; //收款方式
    public int remindType;         //提醒类型
    public String remark;          //备注
    public  int remindAt;          //提醒日期详情
    public int createdAt;          //创建时间
    public String companyId;       //公司id
    public int updatedAt;          //修改时间

}
