/*
 * Plain holder that pairs a display name with a numeric id.
 */
package com.mirevik.oa.v2.activityui.order.bean;

public class LocalDataBean {

    public String name;
    public int id;//流程 id
}
