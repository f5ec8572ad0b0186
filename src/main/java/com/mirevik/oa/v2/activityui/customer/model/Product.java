/*
 * Serializable product record of public strings, with unitPrice kept as a String. extDatas starts
 * as an empty list, so it is non-null on a new instance.
 */
package com.mirevik.oa.v2.activityui.customer.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Product implements Serializable{
    public String id;
    public String name;
    public String unit;
    public String memo;
    public String prunit;
    public String unitPrice;
    public ArrayList<ExtraData> extDatas = new ArrayList<>();

}
