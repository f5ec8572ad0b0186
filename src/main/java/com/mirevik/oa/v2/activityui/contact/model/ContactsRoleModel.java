/*
 * Holds a contact role chosen in a dynamic-property form: its id, display name and a system flag.
 * The validate methods return an error message or null, and getMap turns the selection into
 * request key/value pairs.
 */
package com.mirevik.oa.v2.activityui.contact.model;

import android.text.TextUtils;

import com.mirevik.oa.v2.common.dynamicproperty.model.DPViewModel;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 联系人角色Model
 */
public class ContactsRoleModel implements Serializable, DPViewModel {
    public String id;
    public String name;
    public Boolean isSys;

    @Override
    public String toString() {
        // Returns the name so a list or picker showing this object displays the role name; it may
        // be null.
        return name;
    }

    @Override
    public String validate(PropertyModel propertyModel) {
        if (propertyModel.required) {
            // Only the id decides whether a required role counts as chosen, so a name without an
            // id still fails.
            if (TextUtils.isEmpty(id)) {
                return "请选择联系人角色";
            }
        }
        return null;
    }

    @Override
    public String validate(PropertyModel model, String headTitle) {
        if (model.required) {
            if (TextUtils.isEmpty(id)) {
                return "请选择" + "联系人角色" + headTitle;
            }
        }
        return null;
    }

    @Override
    public HashMap<String, Object> getMap(PropertyModel model) {
        HashMap<String, Object> map = new HashMap<>();

        // Empty or null values are left out, so an unselected role yields an empty map rather than
        // keys with blank values.
        if (!TextUtils.isEmpty(id)) {
            map.put("contactRoleId", id);
        }
        if (!TextUtils.isEmpty(name)) {
            map.put("contactRoleName", name);
        }
        return map;
    }
}
