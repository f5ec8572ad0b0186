/*
 * Plain serializable data holder. tags and loc start as empty objects, so a new instance has them
 * non-null until a caller replaces them.
 */
package com.mirevik.oa.v2.activityui.customer.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HttpAddCustomer implements Serializable{
    public String name;
    public String wiretel;
    public String pname;
    public String ptel;
    public String uuid;
    public ArrayList<NewTag> tags = new ArrayList<>();
    public HttpLoc loc = new HttpLoc();
    public int attachmentCount;
}
