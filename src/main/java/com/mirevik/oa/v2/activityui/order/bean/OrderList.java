/*
 * Serializable wrapper that holds the order list rows as records.
 */
package com.mirevik.oa.v2.activityui.order.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * desc:首页列表
 */
public class OrderList  implements Serializable{
    public ArrayList<OrderListItem> records;
}
