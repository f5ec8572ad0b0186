/*
 * Serializable pair of public strings, message and address, both null until set.
 */
package com.mirevik.oa.v2.activityui.customer.model;

import java.io.Serializable;

public class MapSerachResultItem implements Serializable{

    public String message;
    public String address;
}
