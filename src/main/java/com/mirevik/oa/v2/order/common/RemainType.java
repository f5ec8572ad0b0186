/*
 * Maps reminder codes 1 to 5 to display labels. Any other value, including a fractional one such
 * as 1.5, yields an empty string because each comparison is exact.
 */
package com.mirevik.oa.v2.order.common;

public class RemainType {
    public static String  getRemainTypeName(double reminType) {
        String reminTypeStr = "";

        if (reminType == 1) {
            reminTypeStr = "计划回款前1天";
        } else if (reminType == 2) {
            reminTypeStr = "计划回款前2天";
        } else if (reminType == 3) {
            reminTypeStr = "计划回款前3天";
        } else if (reminType == 4) {
            reminTypeStr = "计划回款前一周";
        } else if (reminType == 5) {
            reminTypeStr = "不提醒";
        }
        return reminTypeStr;
    }
}
