/*
 * Callback interface that reports one boolean checked-state change to its implementer.
 */
package com.mirevik.oa.v2.activityui.contact2.listener;

public interface OnCheckedChangeListener {

    void onCheckedChange(boolean isChecked);

}
