package com.mirevik.oa.v2.home.dashboard.model;

import com.mirevik.oa.common.utils.DateTool;

/**
 * 某人新增的一个客户
 */
public class PersonNewCustomerRecord {

    private String customerId;
    private String customerName;
    private String tagName;
    private String directorName;
    private long createdAt;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getTagName() {
        return tagName;
    }

    public String getDirectorName() {
        return directorName;
    }

    /**
     * Returns display text from DateTool, not the stored long, so it is not usable for ordering or
     * arithmetic.
     */
    public String getCreatedAt() {
        return DateTool.getDateTimeFriendly(createdAt);
    }
}
