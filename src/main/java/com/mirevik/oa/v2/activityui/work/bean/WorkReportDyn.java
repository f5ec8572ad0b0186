/*
 * Serializable count (num) for one visit type, with that type's name.
 */
package com.mirevik.oa.v2.activityui.work.bean;

import java.io.Serializable;

public class WorkReportDyn implements Serializable {
    //类型
    public int visitType;

    // 数量
    public int num;

    //类型名
    public String name;
}
