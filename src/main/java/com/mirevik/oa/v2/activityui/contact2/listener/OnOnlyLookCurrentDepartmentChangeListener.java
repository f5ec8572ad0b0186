/*
 * Callback that reports a boolean checked-state change, with the same shape as
 * OnCheckedChangeListener.
 */
package com.mirevik.oa.v2.activityui.contact2.listener;

public interface OnOnlyLookCurrentDepartmentChangeListener {

    void onCheckedChange(boolean isChecked);

}
