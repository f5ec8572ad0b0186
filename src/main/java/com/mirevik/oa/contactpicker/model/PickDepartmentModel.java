package com.mirevik.oa.contactpicker.model;

import com.mirevik.oa.v2.db.bean.DBDepartment;

/**
 * 选人组件中的一个部门
 */
public class PickDepartmentModel extends PickedModel {

    public DBDepartment department;

    public PickDepartmentModel(DBDepartment department) {
        this.department = department;
        // The flag lets callers tell departments from users without instanceof.
        this.isDepartment = true;
    }

    @Override
    public String getDisplayName() {
        return department.name;
    }

    @Override
    public String getDisplayAvatar() {
        // Departments have no avatar.
        return null;
    }
}
