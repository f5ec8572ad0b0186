package com.mirevik.oa.v2.activityui.customer.model;

import java.io.Serializable;

/**
 * 可拨打的一个号码：联系人（或线索）id、姓名、角色和号码
 */
public class ContactPhone implements Serializable {

    private String id;
    private String name;
    private String tel;
    private String contactRoleName;

    public ContactPhone() {
    }

    /**
     * Leaves contactRoleName null. This class has no setter for it.
     */
    public ContactPhone(String id, String name, String tel) {
        this.id = id;
        this.name = name;
        this.tel = tel;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getContactRoleName() {
        return contactRoleName;
    }
}
