package com.mirevik.oa.v2.common.compat;

import com.mirevik.oa.v2.activityui.contact2.model.ContactChoosedModel;
import com.mirevik.oa.v2.beans.Members;
import com.mirevik.oa.v2.beans.OrganizationalMember;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between the contact picker's organisation objects (DBUser, DBDepartment) and the
 * short member form tasks are sent and received with.
 */
public class Compat {

    /**
     * Null gives null. Only id, name and avatar are carried over.
     */
    public static OrganizationalMember convertStaffMemberToNewUser(DBUser user) {
        if (user == null) {
            return null;
        }
        OrganizationalMember member = new OrganizationalMember(user.id, user.name);
        member.avatar = user.avatar;
        return member;
    }

    /**
     * Null gives null. Null users and departments are skipped, and the order of the rest is kept.
     */
    public static Members convertStaffCollectionToMembers(ContactChoosedModel model) {
        if (model == null) {
            return null;
        }
        Members members = new Members();
        for (DBUser user : model.getUsers()) {
            if (user != null) {
                members.users.add(convertStaffMemberToNewUser(user));
            }
        }
        for (DBDepartment dept : model.getDepartments()) {
            if (dept != null) {
                members.depts.add(new OrganizationalMember(dept.id, dept.name));
            }
        }
        return members;
    }

    /**
     * The organisation's own user and department objects for the members; a member missing from
     * the loaded organisation is kept with its id and name.
     */
    public static ContactChoosedModel convertMembersToContactChoosedModel(Members members) {
        // Unlike the other direction, null members give an empty model, not null.
        ContactChoosedModel model = new ContactChoosedModel();
        if (members == null) {
            return model;
        }
        // Each id is looked up in the loaded organisation. A fallback object carries only id and
        // name, so its other fields keep their defaults. Duplicates are kept.
        OrganizationManager org = OrganizationManager.shareManager();
        List<DBUser> users = new ArrayList<>();
        // A null list on either side ends up as an empty list in the model.
        if (members.users != null) {
            for (OrganizationalMember m : members.users) {
                DBUser user = org.getUser(m.getId());
                if (user == null) {
                    user = new DBUser();
                    user.id = m.getId();
                    user.name = m.getName();
                }
                users.add(user);
            }
        }
        List<DBDepartment> depts = new ArrayList<>();
        if (members.depts != null) {
            for (OrganizationalMember m : members.depts) {
                DBDepartment dept = org.getDepartment(m.getId());
                if (dept == null) {
                    dept = new DBDepartment();
                    dept.id = m.getId();
                    dept.name = m.getName();
                }
                depts.add(dept);
            }
        }
        model.setUsers(users);
        model.setDepartments(depts);
        return model;
    }
}
