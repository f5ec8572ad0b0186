/*
 * Serializable description of one sale form field: its type, label, default values as a string
 * list, and four boolean flags.
 */
package com.mirevik.oa.v2.activityui.sale.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SaleField implements Serializable {

    public String type;
    public String label;
    public ArrayList<String> defVal;

    public boolean required;
    public boolean sortable;
    public boolean enabled;
    public boolean isList;
}
