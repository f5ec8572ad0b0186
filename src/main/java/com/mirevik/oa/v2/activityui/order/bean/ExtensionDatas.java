/*
 * Serializable holder for one extra entry: its type, value and label.
 */
package com.mirevik.oa.v2.activityui.order.bean;

import java.io.Serializable;

public class ExtensionDatas implements Serializable{
    public String type;
    public String val;
    public String label;
}
