/*
 * An event that carries a selected sign-in customer; the constructor stores it in the data field
 * inherited from the common event base.
 */
package com.mirevik.oa.v2.activityui.signin.event;

import com.mirevik.oa.v2.activityui.signin.bean.SigninSelectCustomer;
import com.mirevik.oa.v2.common.event.CommonEvent;

/**
 * 刷新选择的客户
 */
public class SigninCustomerRushEvent extends CommonEvent<SigninSelectCustomer> {
    public SigninCustomerRushEvent(SigninSelectCustomer signinSelectCustomer) {
        this.data = signinSelectCustomer;
    }
}
