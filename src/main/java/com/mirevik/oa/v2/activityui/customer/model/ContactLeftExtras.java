package com.mirevik.oa.v2.activityui.customer.model;

import java.io.Serializable;

/**
 * 联系人字段定义；val 由界面填入该字段的取值
 */
public class ContactLeftExtras implements Serializable {

    public String fieldName;
    public String label;
    public String type;
    public boolean enabled;
    public boolean isSystem;
    /**
     * Stays null until the form assigns a value. The definition itself carries none.
     */
    public String val;
}
