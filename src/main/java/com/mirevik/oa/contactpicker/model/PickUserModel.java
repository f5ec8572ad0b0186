package com.mirevik.oa.contactpicker.model;

import com.mirevik.oa.v2.db.bean.DBUser;

/**
 * 选人组件中的一个人员
 */
public class PickUserModel extends PickedModel {

    public DBUser user;

    public PickUserModel(DBUser user) {
        this.user = user;
        // Set explicitly, as PickDepartmentModel sets true.
        this.isDepartment = false;
    }

    @Override
    public String getDisplayName() {
        return user.name;
    }

    @Override
    public String getDisplayAvatar() {
        return user.avatar;
    }
}
