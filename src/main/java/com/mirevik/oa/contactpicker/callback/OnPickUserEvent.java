/*
 * Listener for picking or unpicking one user, or all users of a department at once.
 */
package com.mirevik.oa.contactpicker.callback;

import com.mirevik.oa.contactpicker.model.PickDepartmentModel;
import com.mirevik.oa.contactpicker.model.PickUserModel;

/**
 * Desc 选择人监听
 */

public interface OnPickUserEvent {

    void onAddUser(PickUserModel user);

    void onDeleteUser(PickUserModel user);

    void onAddAllUsers(PickDepartmentModel department);

    void onDeleteAllUsers(PickDepartmentModel department);
}
