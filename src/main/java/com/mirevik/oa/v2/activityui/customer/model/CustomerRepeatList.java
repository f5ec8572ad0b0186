package com.mirevik.oa.v2.activityui.customer.model;

import com.mirevik.oa.v2.beans.OrganizationalMember;

import java.io.Serializable;

/**
 * 查重结果的一条客户：customerType 1 开发客户 2 签约客户 3 公海客户
 */
public class CustomerRepeatList implements Serializable {

    public String id;
    public String name;
    public int customerType;
    public OrganizationalMember owner;
    /**
     * Zero is shown as "--" in the repeat list instead of a date.
     */
    public long lastActAt;
    public long createdAt;
}
