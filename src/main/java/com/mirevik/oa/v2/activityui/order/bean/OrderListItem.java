/*
 * One serializable order list row; dealMoney is a boxed Double that can be null, and createdAt is
 * held as a long.
 */
package com.mirevik.oa.v2.activityui.order.bean;

import java.io.Serializable;

/**
 * desc:首页列表'
 */
public class OrderListItem implements Serializable {
    public String id;
    public String title;
    public String customerName;
    public String proName;
    public Double dealMoney;
    public long createdAt;
    public String directorName;
    public int status;
}
