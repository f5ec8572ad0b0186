package com.mirevik.oa.v2.beans;

import java.io.Serializable;

/**
 * A record shown in a grouped (expandable) list; see PagingGroupData.
 */
public abstract class BaseBeans implements Serializable {

    /**
     * Title of the group the record is listed under, e.g. "未完成" or "已完成".
     */
    public abstract String getOrderStr();
}
