package com.mirevik.oa.v2.activityui.customer.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 联系人及其全部号码（手机、座机）
 */
public class ContactCallNums implements Serializable {

    private String id;
    private String name;
    private String contactRoleName;
    private ArrayList<String> tel = new ArrayList<>();
    private ArrayList<String> wiretel = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContactRoleName() {
        return contactRoleName;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this object.
     */
    public ArrayList<String> getTel() {
        return tel;
    }

    public ArrayList<String> getWiretel() {
        return wiretel;
    }
}
