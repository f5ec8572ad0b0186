/*
 * Holds at most one chosen user and one chosen department for a single-choice contact picker.
 * Either may be null, in which case its name getter returns an empty string; clear resets both to
 * null.
 */
package com.mirevik.oa.v2.activityui.contact2.model;

import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;

public class ContactSingleChooseModel {

    private DBUser mUser;
    private DBDepartment mDepartment;

    public DBUser getUser() {
        return mUser;
    }

    public void setUser(DBUser mUser) {
        this.mUser = mUser;
    }

    public DBDepartment getDepartment() {
        return mDepartment;
    }

    public void setDepartment(DBDepartment department) {
        this.mDepartment = department;
    }
    /**
     * 获得人员名字
     * @return
     */
    public String getUserName(){
        if(mUser == null){
            return "";
        }
        return mUser.name;
    }

    public void clear() {
         mUser = null;
         mDepartment = null;
    }

    /**
     * 获得部名称
     * @return
     */
    public String getDeptsName(){
        if(mDepartment == null){
            return "";
        }
        return mDepartment.name;
    }
}
