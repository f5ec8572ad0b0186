package com.mirevik.oa.contactpicker.model;

/**
 * 已选中的一项：部门或人员
 */
public abstract class PickedModel {

    /**
     * Each subclass constructor sets this; only PickDepartmentModel sets it true.
     */
    public boolean isDepartment;

    public abstract String getDisplayName();

    public abstract String getDisplayAvatar();
}
