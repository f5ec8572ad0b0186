package com.mirevik.oa.v2.activityui.customer.model;

import java.io.Serializable;

/**
 * 客户地址：addr 文字地址，loc 坐标 [经度, 纬度]
 */
public class Locate implements Serializable {

    public String addr;
    public double[] loc = new double[2];

    /**
     * 坐标有效：两个分量且不全为 0
     */
    public boolean validatedLocation() {
        // A fresh Locate fails this check, because loc starts as [0, 0].
        return loc != null && loc.length == 2 && (loc[0] != 0 || loc[1] != 0);
    }
}
