/*
 * Converts people data between the project models (managers and members) and the contact picker's
 * StaffMemberCollection, and also turns database user lists into project people lists. Every
 * conversion builds new objects and copies id, name and avatar field by field; departments also
 * carry xpath. A null input or a null list inside the model gives null rather than an empty
 * result, except for the list-based member converter. Null entries, and managers or members with
 * nothing usable, are skipped instead of failing the whole conversion.
 */
package com.mirevik.oa.v2.project.tool;

import com.mirevik.oa.contactpicker.model.result.StaffMember;
import com.mirevik.oa.contactpicker.model.result.StaffMemberCollection;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.project.model.HttpProject;
import com.mirevik.oa.v2.project.model.ProAddOrEditModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目人员转换工具类
 */
public class ProChoosePeopleConverTools {

    /**
     * 根据项目管理员转成人员选择器对象
     *
     * @return 若管理员为空，返回null
     */
    public static StaffMemberCollection convertProjectManagerListToStaffMemberCollection(ProAddOrEditModel data) {

        // Returning null here, rather than an empty collection, lets the caller tell "no manager
        // data" apart from "no managers".
        if (data == null)
            return null;

        if (data.managers == null)
            return null;

        StaffMemberCollection staffMemberCollectionm = new StaffMemberCollection();
        for (HttpProject.ProjectManaer member : data.managers) {
            // A manager with no user contributes nothing to the picker.
            if (member.user == null)
                continue;

            StaffMember staff = new StaffMember();
            // id and avatar are read through getters, but name is read as a field.
            staff.id = member.user.getId();
            staff.name = member.user.name;
            staff.avatar = member.user.getAvatar();
            staffMemberCollectionm.users.add(staff);
        }

        return staffMemberCollectionm;
    }

    /**
     * 根据人员选择器对象转成项目管理员列表
     */
    public static List<HttpProject.ProjectManaer> convertStaffMemberCollectionToProjectManagerList(StaffMemberCollection staffMemberCollection) {

        if (staffMemberCollection == null)
            return null;

        ArrayList<HttpProject.ProjectManaer> list = new ArrayList<>();
        // Only the picker's users become managers; any departments in the collection are dropped.
        for (StaffMember staffMember : staffMemberCollection.users) {
            HttpProject.ProjectManaer member = new HttpProject.ProjectManaer();
            User user = new User();
            user.id = staffMember.id;
            user.name = staffMember.name;
            user.avatar = staffMember.avatar;
            member.user = user;

            list.add(member);
        }

        return list;
    }

    /**
     * 根据数据库用户列表转项目管理员列表
     */
    public static List<HttpProject.ProjectManaer> convertDBUserCollectionToProjectManagerList(List<DBUser> dbUsers) {

        if (dbUsers == null)
            return null;

        ArrayList<HttpProject.ProjectManaer> list = new ArrayList<>();
        for (DBUser dbUser : dbUsers) {
            // Null database rows are skipped, so the result can be shorter than the input.
            if (dbUser == null)
                continue;

            HttpProject.ProjectManaer member = new HttpProject.ProjectManaer();
            User user = new User();
            user.id = dbUser.id;
            user.name = dbUser.name;
            user.avatar = dbUser.avatar;
            member.user = user;
            list.add(member);
        }
        return list;
    }

    /**
     * 根据项目组成员转成人员选择器对象
     */
    public static StaffMemberCollection convertProjectMemberListToStaffMemberCollection(List<HttpProject.ProjectMember> members) {
        // Members with a user go into users and members with a department go into depts. A member
        // with both counts only as a user, and one with neither is dropped.
        StaffMemberCollection staffMemberCollectionm = new StaffMemberCollection();

        for (HttpProject.ProjectMember member : members) {
            if (member.user != null) {
                StaffMember staff = new StaffMember();
                staff.id = member.user.getId();
                staff.name = member.user.name;
                staff.avatar = member.user.getAvatar();
                staffMemberCollectionm.users.add(staff);
            }
            else if (member.dept != null) {
                StaffMember staff = new StaffMember();
                staff.id = member.dept.id;
                staff.name = member.dept.name;
                staff.xpath = member.dept.xpath;
                staffMemberCollectionm.depts.add(staff);
            }
        }
        return staffMemberCollectionm;
    }

    /**
     * 根据项目组成员转成人员选择器对象
     *
     * @return 若成员为空，返回null
     */
    public static StaffMemberCollection convertProjectMemberListToStaffMemberCollection(ProAddOrEditModel data) {
        if (data == null)
            return null;

        if (data.members == null)
            return null;

        // Null checks here guard the list overload, which iterates without checking.
        return convertProjectMemberListToStaffMemberCollection(data.members);
    }

    /**
     * 根据人员选择器对象转成项目组成员列表
     */
    public static List<HttpProject.ProjectMember> convertStaffMemberCollectionToProjectMemberList(StaffMemberCollection staffMemberCollection) {

        if (staffMemberCollection == null)
            return null;

        ArrayList<HttpProject.ProjectMember> list = new ArrayList<>();

        // Departments are added before users. For example, 2 departments and 3 users give 5
        // members, with the departments at indices 0 and 1.
        for (StaffMember staffMember : staffMemberCollection.depts) {
            HttpProject.ProjectMember member = new HttpProject.ProjectMember();
            HttpProject.Dept dept = new HttpProject.Dept();
            dept.id = staffMember.id;
            dept.name = staffMember.name;
            dept.xpath = staffMember.xpath;
            member.dept = dept;
            list.add(member);
        }

        for (StaffMember staffMember : staffMemberCollection.users) {
            HttpProject.ProjectMember member = new HttpProject.ProjectMember();
            User user = new User();
            user.id = staffMember.id;
            user.name = staffMember.name;
            user.avatar = staffMember.avatar;
            member.user = user;

            list.add(member);
        }

        return list;
    }


    /**
     * 根据数据库用户列表转项目组成员列表
     */
    public static List<HttpProject.ProjectMember> convertDbUsersCollectionToProjectMemberList(List<DBUser> dbUsers) {

        if (dbUsers == null)
            return null;

        ArrayList<HttpProject.ProjectMember> list = new ArrayList<>();
        // Same mapping as the manager version above, except that it wraps each user in a
        // ProjectMember.
        for (DBUser dbUser : dbUsers) {
            if (dbUser == null)
                continue;

            HttpProject.ProjectMember member = new HttpProject.ProjectMember();
            User user = new User();
            user.id = dbUser.id;
            user.name = dbUser.name;
            user.avatar = dbUser.avatar;
            member.user = user;
            list.add(member);
        }
        return list;
    }

}
