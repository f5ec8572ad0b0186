/*
 * Holds one customer row of the need-follow list as a Serializable bean with getters and setters.
 * Its two recycle reminder texts feed hasDropRemind and getFormattedDropRemind, which the list
 * adapter uses to show or hide the drop warning.
 */
package com.mirevik.oa.v2.activityui.needfollow.model;

import android.text.TextUtils;

import java.io.Serializable;

public class NeedFollowModel implements Serializable {

  private String id;
  private String name;
  private String statusName;
  // 客户类型
  private int customerType;
  // 下次跟进时间
  private String actRemindAt;
  private String tagsString;
  private String dealMoneyString;

  private String orderRecycleRemind;
  private String activityRecycleRemind;

  /**
   * Public count of the customer's phone numbers; the adapter reads it directly to choose the call
   * action.
   */
  public int totalTelNum;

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

  /**
   * 是否有掉公海提醒
   *
   * @return 是否有掉公海提醒
   */
  public boolean hasDropRemind() {
    // True when either reminder text is non-null and non-empty.
    return !TextUtils.isEmpty(activityRecycleRemind) || !TextUtils.isEmpty(orderRecycleRemind);
  }

  /**
   * Joins the non-empty reminders, activity first, with the 或 separator and appends 丢公海 once. For
   * example, activity A and order B give "A 或 B丢公海", only order B gives "B丢公海", and neither gives
   * an empty string.
   */
  public String getFormattedDropRemind() {
    StringBuilder sb = new StringBuilder();
    boolean isAdded = false;
    if (!TextUtils.isEmpty(activityRecycleRemind)) {
      sb.append(activityRecycleRemind);
      isAdded = true;
    }
    if (!TextUtils.isEmpty(orderRecycleRemind)) {
      // The separator is added only when the activity reminder is already in the builder.
      if (isAdded) {
        sb.append(" 或 ");
      }
      sb.append(orderRecycleRemind);
      isAdded = true;
    }
    if (isAdded) {
      sb.append("丢公海");
    }
    return sb.toString();
  }
}
