/*
 * Filter callback that also receives the chosen staff member together with their department.
 */
package com.mirevik.oa.contactpicker.filtermenu;

import com.mirevik.oa.filtermenu.callback.FilterCallback;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;

public interface OrgStaffFilterCallback  extends FilterCallback{
    void onSelectStaff(DBDepartment department, DBUser user);
}
