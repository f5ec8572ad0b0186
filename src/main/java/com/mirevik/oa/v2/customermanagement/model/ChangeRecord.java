package com.mirevik.oa.v2.customermanagement.model;

/**
 * 关联客户变动记录
 */
public class ChangeRecord {

    public String changeItem;//变动项目
    public String beforeContent;//原始数据
    public String afterContent;//变动数据
    /**
     * Boxed Long, which is null when no timestamp is sent. Unbox only after a null check.
     */
    public Long changeDate;//变动时间戳
}
