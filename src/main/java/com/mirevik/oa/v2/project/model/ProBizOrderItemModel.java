/*
 * Order item with private fields behind getters and setters, exposing its id and title as the
 * business id and name. Customer and project names read back as empty strings when null. Status
 * starts as OrderStatus2.NONE, and the creation time and deal money default to zero.
 */
package com.mirevik.oa.v2.project.model;

import com.mirevik.oa.v2.activityui.order.common.OrderStatus2;

/**
 * 描述：业务中的订单Model
 */
public class ProBizOrderItemModel extends ProBizBaseModel {

    private String id;//订单ID
    private String title;//订单标题
    private String customerName;//客户名
    private String proName;//归属项目名
    private long createdAt;//创建时间
    /**
     * Starts at NONE so a new item already has a status, but setStatus accepts null and getStatus
     * will then return null.
     */
    private OrderStatus2 status = OrderStatus2.NONE;//状态
    private double dealMoney;//成交金额
    private String directorName;//责任人

    public String getDirectorName() {
        return directorName;
    }

    public void setDirectorName(String directorName) {
        this.directorName = directorName;
    }

    /**
     * Returns the same value as getId.
     */
    @Override
    public String getBizId() {
        return id;
    }

    @Override
    public String getBizName() {
        return title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null becomes an empty string, so callers can show the name without a null check; title and
     * director name have no such guard.
     */
    public String getCustomerName() {
        return customerName == null ? "" : customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getProName() {
        return proName == null ? "" : proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }


    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public OrderStatus2 getStatus() {
        return status;
    }

    public void setStatus(OrderStatus2 status) {
        this.status = status;
    }

    public double getDealMoney() {
        return dealMoney;
    }

    public void setDealMoney(double dealMoney) {
        this.dealMoney = dealMoney;
    }

}
