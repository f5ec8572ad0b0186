/*
 * Holds one search hit as a plain bean: identity, display strings, reminder flags with their
 * texts, and raw int times for last activity and recycling. Only totalTelNum is public, and it has
 * no accessors, so it is read and written directly.
 */
package com.mirevik.oa.v2.home.model;

public class HomeSearchResultModel {
    private String id;
    private String name;
    private String statusName;
    /**
     * An int time value, unlike the string lastActAt of HomeNeedFollowUpItemModel; this code fixes
     * no unit for it.
     */
    private int lastActAt;
    private String tagsString;//重点跟进客户搜显
    private String dealMoneyString;//重点关注商机
    /**
     * Each recycle time pairs with a flag and a text: activityRecycleAt with activityRemind and
     * activityRecycleRemind, and orderRecycleAt with orderRemind and orderRecycleRemind.
     */
    private int activityRecycleAt;
    private int orderRecycleAt;
    /**
     * A flag and its reminder text are set separately, and nothing here ties them together, so a
     * true flag may sit beside a null text.
     */
    private boolean activityRemind;//是否提醒客户活动是否回收
    private boolean orderRemind;//是否提醒商机是否回收
    private String activityRecycleRemind;//客户活动回收提醒语
    private String orderRecycleRemind;//商机回收提醒语
    private int customerType;
    /**
     * Public field with no getter or setter; it stays 0 until assigned.
     */
    public int totalTelNum;
    /**
     * Kept apart from the two per-kind recycle times; it defaults to 0.
     */
    private int recycledAt;
    private String code;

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

    public int getLastActAt() {
        return lastActAt;
    }

    public void setLastActAt(int lastActAt) {
        this.lastActAt = lastActAt;
    }

    public String getTagsString() {
        return tagsString;
    }

    public void setTagsString(String tagsString) {
        this.tagsString = tagsString;
    }

    public String getDealMoneyString() {
        return dealMoneyString;
    }

    public void setDealMoneyString(String dealMoneyString) {
        this.dealMoneyString = dealMoneyString;
    }

    public int getActivityRecycleAt() {
        return activityRecycleAt;
    }

    public void setActivityRecycleAt(int activityRecycleAt) {
        this.activityRecycleAt = activityRecycleAt;
    }

    public int getOrderRecycleAt() {
        return orderRecycleAt;
    }

    public void setOrderRecycleAt(int orderRecycleAt) {
        this.orderRecycleAt = orderRecycleAt;
    }

    public boolean isActivityRemind() {
        return activityRemind;
    }

    public void setActivityRemind(boolean activityRemind) {
        this.activityRemind = activityRemind;
    }

    public boolean isOrderRemind() {
        return orderRemind;
    }

    public void setOrderRemind(boolean orderRemind) {
        this.orderRemind = orderRemind;
    }

    public String getActivityRecycleRemind() {
        return activityRecycleRemind;
    }

    public void setActivityRecycleRemind(String activityRecycleRemind) {
        this.activityRecycleRemind = activityRecycleRemind;
    }

    public String getOrderRecycleRemind() {
        return orderRecycleRemind;
    }

    public void setOrderRecycleRemind(String orderRecycleRemind) {
        this.orderRecycleRemind = orderRecycleRemind;
    }

    public int getRecycledAt() {
        return recycledAt;
    }

    public void setRecycledAt(int recycledAt) {
        this.recycledAt = recycledAt;
    }

    public int getCustomerType() {
        return customerType;
    }

    public void setCustomerType(int customerType) {
        this.customerType = customerType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
