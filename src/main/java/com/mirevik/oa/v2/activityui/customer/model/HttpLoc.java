/*
 * Pairs a list of Double values, empty at creation, with an addr string.
 */
package com.mirevik.oa.v2.activityui.customer.model;

import java.util.ArrayList;

public class HttpLoc {
    public ArrayList<Double> loc = new ArrayList<Double>();
    public String addr;
}
