package com.mirevik.oa.v2.activityui.customer.model;

import java.io.Serializable;

/**
 * 扩展字段定义（GET properties）
 */
public class CustomerExtraData implements Serializable {

    /**
     * Same shape as ExtraData.Properties: id, name, label and type.
     */
    public String id;
    public String name;
    public String label;
    public String type;
}
