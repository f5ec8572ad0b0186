package com.mirevik.oa.v2.activityui.customer.model;

import java.io.Serializable;

/**
 * 行业
 */
public class Industry implements Serializable {

    /**
     * Plain id/name pair, Serializable so it can travel in Intent extras.
     */
    public String id;
    public String name;
}
