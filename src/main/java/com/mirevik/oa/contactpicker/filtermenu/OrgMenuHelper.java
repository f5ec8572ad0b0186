/*
 * Builds staff filter menus whose department list depends on a permission type. Type 1 loads all
 * departments, type 2 loads the current user's departments, and any other value gives a single
 * pseudo-department that stands for the current user. Each factory wraps the list in an
 * OrgDataProvider and returns an OrgStaffFilterMenu that carries the callback and a default user
 * id. The shorter overloads only fill in defaults: orgMenuForPermission passes the id "-1", and
 * orgMenuForPermissionMember passes null.
 */
package com.mirevik.oa.contactpicker.filtermenu;

import android.text.TextUtils;

import com.mirevik.oa.filtermenu.menu.FilterMenu;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.util.ArrayList;
import java.util.List;

public class OrgMenuHelper {
    /**
     * 封装人员筛选菜单，返回FilterMenu对象
     *
     * @param name     筛选菜单项显示的名称， eg：组织
     * @param type     权限，1-公司,2-本部门,3-本人
     * @param callback 回调
     * @return FilterMenu对象
     */
    public static FilterMenu orgMenuForPermission(String name, int type, OrgStaffFilterCallback callback) {
        return orgMenuForPermission(name, type, callback, "-1");
    }

    public static FilterMenu orgMenuForPermissionMember(String name, int type, OrgStaffFilterCallback callback) {
        return orgMenuForPermissionMember(name, type, callback, null);
    }

    /**
     * 封装人员筛选菜单，返回FilterMenu对象
     *
     * @param type 权限，1-公司,2-本部门,3-本人
     * @return FilterMenu对象
     */
    public static FilterMenu orgMenuForPermission(int type, OrgStaffFilterCallback callback) {
        return orgMenuForPermission(null, type, callback, "-1");
    }

    /**
     * 封装人员筛选菜单，返回FilterMenu对象
     * @param type 权限，1-公司,2-本部门,3-本人
     * @return FilterMenu对象
     */
    public static FilterMenu orgMenuForPermissionMember(int type, OrgStaffFilterCallback callback) {
        return orgMenuForPermissionMember(null, type, callback, null);
    }

    /**
     * Chooses departments the same way as orgMenuForPermission. A null or empty name always falls
     * back to 人员 here, not to a label that depends on the type.
     */
    public static FilterMenu orgMenuForPermissionMember(String name, int type, OrgStaffFilterCallback callback, String defaultUserId) {
        ArrayList<DBDepartment> DBDepartments = new ArrayList<>();
        if (type == 1) {
            DBDepartments.addAll(OrganizationManager.shareManager().allDepartments());
        } else if (type == 2) {
            DBDepartments.addAll(OrganizationManager.shareManager().currentUserDepartments());
        } else {
            DBDepartments.add(selfDepartment());
        }
        return new OrgStaffFilterMenu(TextUtils.isEmpty(name) ? "人员" : name, new OrgDataProvider(DBDepartments), callback, defaultUserId);
    }

    /**
     * When name is null or empty, the label comes from the type. For example, type 2 with no name
     * gives 本部门. A type such as 0 or 5 is handled like 3 and gives 我 with the self department.
     */
    public static FilterMenu orgMenuForPermission(String name, int type, OrgStaffFilterCallback callback, String defaultUserId) {
        ArrayList<DBDepartment> DBDepartments = new ArrayList<>();
        String defaultName;
        if (type == 1) {
            DBDepartments.addAll(OrganizationManager.shareManager().allDepartments());
            defaultName = "全公司";
        } else if (type == 2) {
            DBDepartments.addAll(OrganizationManager.shareManager().currentUserDepartments());
            defaultName = "本部门";
        } else {
            DBDepartments.add(selfDepartment());
            defaultName = "我";
        }
        return new OrgStaffFilterMenu(TextUtils.isEmpty(name) ? defaultName : name, new OrgDataProvider(DBDepartments), callback, defaultUserId);
    }

    /**
     * 增加自己的一个
     */
    public static DBDepartment selfDepartment() {
        return new SelfDepartment();
    }

    /**
     * Pseudo-department that holds only the current user. Its id, xpath and name are all 我, and
     * allUsers is overridden to return just that user.
     */
    public static class SelfDepartment extends DBDepartment {
        public SelfDepartment() {
            this.id = "我";
            this.xpath = "我";
            this.name = "我";
        }

        /**
         * Looks the logged-in user up in the organization store on each call. The list is empty
         * when there is no user, the user has no id, or the store has no matching record.
         */
        @Override
        public List<DBUser> allUsers() {
            User user = UserManager.getInstance().getUser();
            List<DBUser> dbUsers = new ArrayList<>();
            if (user != null && user.id != null) {
                DBUser dbUser = OrganizationManager.shareManager().getUser(user.id);
                if (dbUser != null) {
                    dbUsers.add(dbUser);
                }
            }
            return dbUsers;
        }
    }
}
