/*
 * Serializable form state for creating or editing a project, with two helpers that turn a member
 * list or a manager list into a ContactChoosedModel of users and departments. Each helper walks
 * the list it is given and adds a user entry when the element's user is set and a department entry
 * when its dept is set. One element can therefore add to both lists or to neither.
 */
package com.mirevik.oa.v2.project.model;

import com.mirevik.oa.v2.activityui.contact2.model.ContactChoosedModel;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProAddOrEditModel implements Serializable {

    public String id;
    public String title;
    public String content;
    public String customerId;
    public String customerName;
    public String projectTempId;
    public String projectTempName;
    public List<HttpProject.ProjectMember> members;
    public List<HttpProject.ProjectManaer> managers;

    /**
     * Converts the list passed in, not the members field. An empty list gives two empty lists, and
     * a null list throws NullPointerException in the loop.
     */
    public ContactChoosedModel convert2ContactChoosedModel( List<HttpProject.ProjectMember> members){
        ContactChoosedModel contactChoosedModel=new ContactChoosedModel();
        List<DBUser> users=new ArrayList<>();
        List<DBDepartment> departments=new ArrayList<>();
        for(HttpProject.ProjectMember one : members){
            if(one.user!=null){
                users.add(one.getDbUser());
            }
            if(one.dept!=null) {
                departments.add(one.getDbDepartment());
            }
        }
        contactChoosedModel.setDepartments(departments);
        contactChoosedModel.setUsers(users);
        return contactChoosedModel;
    }

    /**
     * Same conversion for managers: for example, one manager with only a user and one with both a
     * user and a dept give two users and one department.
     */
    public ContactChoosedModel convert2ContactChoosedModel2( List<HttpProject.ProjectManaer> members){
        ContactChoosedModel contactChoosedModel=new ContactChoosedModel();
        List<DBUser> users=new ArrayList<>();
        List<DBDepartment> departments=new ArrayList<>();
        for(HttpProject.ProjectManaer one : members){
            if(one.user!=null)
                users.add(one.getDbUser());
            if(one.dept!=null)
                departments.add(one.getDbDepartment());
        }
        contactChoosedModel.setDepartments(departments);
        contactChoosedModel.setUsers(users);
        return contactChoosedModel;
    }
}
