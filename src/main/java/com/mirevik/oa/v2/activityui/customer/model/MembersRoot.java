package com.mirevik.oa.v2.activityui.customer.model;

import java.io.Serializable;

/**
 * 配置项 cust_member_canedit：value 为 "1" 时客户参与人可编辑
 */
public class MembersRoot implements Serializable {

    public String id;
    public String key;
    public String value;

    public boolean canEdit() {
        // Null, or any value other than "1", means not editable.
        return "1".equals(value);
    }
}
