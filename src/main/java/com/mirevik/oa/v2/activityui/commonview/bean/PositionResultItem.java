package com.mirevik.oa.v2.activityui.commonview.bean;

import java.io.Serializable;

/**
 * 地图选点的结果：地址和纬度、经度
 */
public class PositionResultItem implements Serializable {
    public String address;
    /**
     * laPosition holds the latitude and loPosition the longitude.
     */
    public double laPosition;
    public double loPosition;

    public PositionResultItem() {
    }

    /**
     * Latitude comes before longitude. Swapping the two doubles still compiles, so a mistake here
     * goes unnoticed.
     */
    public PositionResultItem(String address, double laPosition, double loPosition) {
        this.address = address;
        this.laPosition = laPosition;
        this.loPosition = loPosition;
    }
}
