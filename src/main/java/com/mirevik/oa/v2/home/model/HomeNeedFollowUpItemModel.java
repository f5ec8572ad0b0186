/*
 * Holds one customer row as a plain bean with getters and setters. Money, tags, reminders and last
 * activity are kept as display-ready strings, unlike HomeSearchResultModel, which keeps its times
 * as ints.
 */
package com.mirevik.oa.v2.home.model;

public class HomeNeedFollowUpItemModel {

    private String id;
    private String name;
    private String statusName;
    /**
     * Kept as a raw int code; no meaning is given to its values here.
     */
    private int customerType;
    /**
     * Money is stored as text, so any arithmetic or sorting by amount needs parsing first.
     */
    private String dealMoneyString;


    private String actRemindAt;//跟进提醒时间：（格式：已跟进13天）
    private String activityRecycleRemind;//客户活动未跟进提醒
    private String orderRecycleRemind;//客户机会未跟进提醒
    /**
     * A string here, while the field of the same name in HomeSearchResultModel is an int, so
     * values can't be copied between the two without conversion.
     */
    private String lastActAt;
    private String tagsString;//客户标签（格式：标签1 标签2 标签3）

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public String getActRemindAt() {
        return actRemindAt;
    }

    public void setActRemindAt(String actRemindAt) {
        this.actRemindAt = actRemindAt;
    }

    public String getLastActAt() {
        return lastActAt;
    }

    public void setLastActAt(String lastActAt) {
        this.lastActAt = lastActAt;
    }

    public String getTagsString() {
        return tagsString;
    }

    public void setTagsString(String tagsString) {
        this.tagsString = tagsString;
    }

    public String getOrderRecycleRemind() {
        return orderRecycleRemind;
    }

    public void setOrderRecycleRemind(String orderRecycleRemind) {
        this.orderRecycleRemind = orderRecycleRemind;
    }

    public String getActivityRecycleRemind() {
        return activityRecycleRemind;
    }

    public void setActivityRecycleRemind(String activityRecycleRemind) {
        this.activityRecycleRemind = activityRecycleRemind;
    }

    public String getDealMoneyString() {
        return dealMoneyString;
    }

    public void setDealMoneyString(String dealMoneyString) {
        this.dealMoneyString = dealMoneyString;
    }
}
