package com.mirevik.oa.v2.activityui.customer.model;

import com.mirevik.oa.v2.activityui.other.model.User;

import java.io.Serializable;

/**
 * 客户的参与人
 */
public class Member implements Serializable {

    /**
     * Wraps a User, so each member serializes as an object with a user field.
     */
    public User user;

    public Member() {
    }

    public Member(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
