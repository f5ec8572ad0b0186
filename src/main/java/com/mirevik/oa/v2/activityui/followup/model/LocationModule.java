/*
 * Serializable location holding a loc string array, an address string and an id.
 */
package com.mirevik.oa.v2.activityui.followup.model;

import java.io.Serializable;

public class LocationModule implements Serializable{

    public String[] loc;
    public String addr;
    public String id;


}
