/*
 * Holds the users and departments chosen in a contact picker and turns them into display text. The
 * setters replace the contents of lists the model owns, so later changes to the caller's list do
 * not reach it, while the getters hand out those live lists. The name methods join the names of
 * non-null entries with the enumeration comma, and an empty list gives an empty string.
 */
package com.mirevik.oa.v2.activityui.contact2.model;

import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.ArrayList;
import java.util.List;

public class ContactChoosedModel {

    private List<DBUser> mUsers = new ArrayList<>();
    private List<DBDepartment> mDepartments = new ArrayList<>();
    public List<DBUser> getUsers() {
        return mUsers;
    }

    /**
     * A null list just empties the current selection.
     */
    public void setUsers(List<DBUser> mUsers) {
        this.mUsers.clear();
        if(mUsers!=null){
            this.mUsers.addAll(mUsers);
        }
    }
    public List<DBDepartment> getDepartments() {
        return mDepartments;
    }

    public void setDepartments(List<DBDepartment> mDepartments) {
        this.mDepartments.clear();
        if(mDepartments!=null){
            this.mDepartments.addAll(mDepartments);
        }
    }
    /**
     * 拼接 人员名字 通过顿号
     * @return
     */
    public String getUsersName(){
        // The separator is added only once something has been written, so users A, null and B give
        // A、B with no leading or doubled comma.
        StringBuilder stringBuilder = new StringBuilder();
        for(DBUser user :mUsers){
            if(user== null){continue;}
            if(stringBuilder.length()!=0){
                stringBuilder.append("、");
            }
            stringBuilder.append(user.name);
        }
        return stringBuilder.toString();
    }

    public void clear() {
        mUsers.clear();
        mDepartments.clear();
    }

    /**
     * 拼接 部门名字 通过顿号
     * @return
     */
    public String getDeptsNames(){
        StringBuilder stringBuilder = new StringBuilder();
        // Same joining rule as for users, applied to department names.
        for(DBDepartment department :mDepartments){
            if(department == null){continue;}
            if(stringBuilder.length()!=0){
                stringBuilder.append("、");
            }
            stringBuilder.append(department.name);
        }
        return stringBuilder.toString();
    }
    /**
     * 拼接 人员名字 通过顿号
     * @return
     */
    public String getUserNames(){
        StringBuilder stringBuilder = new StringBuilder();
        for(DBUser user :mUsers){
            if(user == null){continue;}
            if(stringBuilder.length()!=0){
                stringBuilder.append("、");
            }
            stringBuilder.append(user.name);
        }
        return stringBuilder.toString();
    }


}
