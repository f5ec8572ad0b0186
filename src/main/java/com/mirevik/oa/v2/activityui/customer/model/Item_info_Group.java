/*
 * Holds one TextView reference in a public field, which is null until assigned.
 */
package com.mirevik.oa.v2.activityui.customer.model;

import android.widget.TextView;

public class Item_info_Group {
    public TextView tv_title;
}
