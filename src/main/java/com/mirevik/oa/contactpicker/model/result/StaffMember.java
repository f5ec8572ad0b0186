package com.mirevik.oa.contactpicker.model.result;

import java.io.Serializable;

/**
 * 选人结果中的一个人员或部门（部门带 xpath）
 */
public class StaffMember implements Serializable {

    /**
     * All four fields are public and nothing here sets or checks them, so any of them may be null.
     */
    public String id;
    public String name;
    public String avatar;
    public String xpath;
}
