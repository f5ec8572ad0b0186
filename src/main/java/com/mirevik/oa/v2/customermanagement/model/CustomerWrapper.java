/*
 * Extends the Customer fields with an error message and an error code.
 */
package com.mirevik.oa.v2.customermanagement.model;

import com.mirevik.oa.v2.activityui.customer.model.Customer;

/**
 * 增加错误信息，错误码
 */

public class CustomerWrapper extends Customer {
    public String errmsg;
    public int errcode;
}
