package com.mirevik.oa.v2.activityui.customer.model;

import com.mirevik.oa.v2.beans.BaseBean;
import com.mirevik.oa.v2.common.dynamicproperty.model.DynamicModel;

import java.util.ArrayList;

/**
 * 客户联系人。errcode/errmsg 来自联系人增改删接口的结果
 */
public class Contact extends BaseBean {

    public String id;
    public String customerId;
    public String name;
    /**
     * Both number lists start empty, so a Contact built in code never has null lists.
     */
    public ArrayList<String> tel = new ArrayList<>();
    public ArrayList<String> wiretel = new ArrayList<>();
    public String contactRoleId;
    public String contactRoleName;
    public boolean isDefault;
    public String wx;
    public String qq;
    public String email;
    /**
     * Boxed Long, so null can mean no birthday. createdAt is a primitive and defaults to 0.
     */
    public Long birth;
    public String deptName;
    public String memo;
    public long createdAt;
    public ArrayList<DynamicModel> extDatas = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getContactRoleId() {
        return contactRoleId;
    }

    public void setContactRoleId(String contactRoleId) {
        this.contactRoleId = contactRoleId;
    }

    public String getContactRoleName() {
        return contactRoleName;
    }

    public void setContactRoleName(String contactRoleName) {
        this.contactRoleName = contactRoleName;
    }
}
