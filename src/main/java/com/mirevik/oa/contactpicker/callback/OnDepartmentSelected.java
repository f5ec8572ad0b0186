/*
 * Callback that reports a chosen department together with its level.
 */
package com.mirevik.oa.contactpicker.callback;

public interface OnDepartmentSelected<T> {

    void onDepartmentSelected(T department, int level);
}
