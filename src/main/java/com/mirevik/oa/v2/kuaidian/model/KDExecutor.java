/*
 * A plain data record of an executor's id, name, avatar and gender, with no behavior.
 */
package com.mirevik.oa.v2.kuaidian.model;

public class KDExecutor {
    /*
    执行人实体类
     */
    public String id;

    public String name;

    public String avatar;

    public int gender;
}
