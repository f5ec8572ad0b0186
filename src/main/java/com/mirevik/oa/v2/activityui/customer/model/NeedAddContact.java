package com.mirevik.oa.v2.activityui.customer.model;

import java.io.Serializable;

/**
 * 配置项 need_add_contact：value 为 "1" 时新建客户必须填写联系人
 */
public class NeedAddContact implements Serializable {

    public String id;
    public String key;
    public String value;

    public boolean isNeedAddContact() {
        // Null, or any value other than "1", means no contact is required.
        return "1".equals(value);
    }
}
