package com.mirevik.oa.v2.project.model;

import android.text.TextUtils;

import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.beans.BaseBeans;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 项目。status：1 进行中，2 已结束。createdAt 为秒。
 * 负责人（managers）只有人员，参与人（members）可以是人员或部门。
 */
public class HttpProject extends BaseBeans {

    public String id;
    public String title;
    public String content;
    public Integer status;
    public User creator;
    /**
     * Seconds. getCreatedAt() gives milliseconds.
     */
    public long createdAt;
    public String customerId;
    public String customerName;
    public String projectTempId;
    public String projectTempName;
    public boolean viewed;
    public boolean canRead;
    public ArrayList<ProjectManaer> managers = new ArrayList<>();
    public ArrayList<ProjectMember> members = new ArrayList<>();
    public ArrayList<NodeModel> projectNodes = new ArrayList<>();
    /**
     * getManagersString 的缓存，负责人变化时置空
     */
    public String managerStr;

    public String getId() {
        return id;
    }

    /**
     * 创建时间，毫秒
     */
    public long getCreatedAt() {
        // Seconds to milliseconds, e.g. 1500000000 becomes 1500000000000. createdAt is long, so
        // the product does not overflow int.
        return createdAt * 1000;
    }

    /**
     * 列表按状态分组
     */
    @Override
    public String getOrderStr() {
        // A null status or anything other than 1 groups as finished.
        return status != null && status == 1 ? "进行中" : "已结束";
    }

    /**
     * 负责人姓名，以"、"分隔
     */
    public String getManagersString() {
        // Built once and then reused. Code that changes managers must set managerStr to null, or
        // the old names stay. Managers without a user or a name are skipped, so separators never
        // double: A, (empty), B gives "A、B".
        if (managerStr == null) {
            StringBuilder sb = new StringBuilder();
            if (managers != null) {
                for (ProjectManaer manager : managers) {
                    if (manager.user == null || TextUtils.isEmpty(manager.user.name)) {
                        continue;
                    }
                    if (sb.length() > 0) {
                        sb.append("、");
                    }
                    sb.append(manager.user.name);
                }
            }
            managerStr = sb.toString();
        }
        return managerStr;
    }

    /**
     * Null when no user is logged in. Every check below then returns false.
     */
    private static String currentUserId() {
        User user = UserManager.getInstance().getUser();
        return user == null ? null : user.id;
    }

    public boolean isCreator() {
        String me = currentUserId();
        // me is checked first because TextUtils.equals treats two nulls as equal.
        return me != null && creator != null && TextUtils.equals(me, creator.id);
    }

    public boolean isManager() {
        String me = currentUserId();
        if (me == null || managers == null) {
            return false;
        }
        for (ProjectManaer manager : managers) {
            if (manager.user != null && TextUtils.equals(me, manager.user.id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前用户是否与项目有关：创建者、负责人，或本人/所在部门在参与人中
     */
    public boolean isProjectRelevant() {
        // Cheap checks come first. The loop below looks up a department for each department
        // member.
        if (isCreator() || isManager()) {
            return true;
        }
        String me = currentUserId();
        if (me == null || members == null) {
            return false;
        }
        // When the current user is missing from local organization data, only a direct member
        // entry can match.
        DBUser meUser = OrganizationManager.shareManager().getUser(me);
        for (ProjectMember member : members) {
            if (member.user != null && TextUtils.equals(me, member.user.id)) {
                return true;
            }
            if (member.dept != null && meUser != null) {
                DBDepartment dept = OrganizationManager.shareManager().getDepartment(member.dept.id);
                if (dept != null && dept.allUsers().contains(meUser)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 项目中能看到目录的人：创建者、负责人、参与人（部门展开为其全部成员），每人一次
     */
    public List<DBUser> getCanVisiblePerson() {
        // LinkedHashSet keeps first-seen order (creator, managers, members) and drops repeats as
        // judged by DBUser equals and hashCode.
        LinkedHashSet<DBUser> users = new LinkedHashSet<>();
        // A creator without an id is left out, since toDbUser looks users up by id.
        if (creator != null && creator.id != null) {
            users.add(toDbUser(creator));
        }
        if (managers != null) {
            for (ProjectManaer manager : managers) {
                if (manager.user != null) {
                    users.add(manager.getDbUser());
                }
            }
        }
        if (members != null) {
            for (ProjectMember member : members) {
                if (member.user != null) {
                    users.add(member.getDbUser());
                }
                // An entry can carry both a user and a dept, and both are added. A department
                // missing from local data adds nobody.
                if (member.dept != null) {
                    DBDepartment dept = OrganizationManager.shareManager().getDepartment(member.dept.id);
                    if (dept != null) {
                        users.addAll(dept.allUsers());
                    }
                }
            }
        }
        return new ArrayList<>(users);
    }

    /**
     * 组织架构中的人员；组织架构里没有时用项目里带的姓名和头像
     */
    static DBUser toDbUser(User user) {
        // Prefers the organization record. The fallback holds only id, name and avatar. user must
        // not be null.
        DBUser dbUser = OrganizationManager.shareManager().getUser(user.id);
        if (dbUser == null) {
            dbUser = new DBUser();
            dbUser.id = user.id;
            dbUser.name = user.name;
            dbUser.avatar = user.avatar;
        }
        return dbUser;
    }

    static DBDepartment toDbDepartment(Dept dept) {
        // Same fallback for departments: id, name and xpath only. dept must not be null.
        DBDepartment department = OrganizationManager.shareManager().getDepartment(dept.id);
        if (department == null) {
            department = new DBDepartment();
            department.id = dept.id;
            department.name = dept.name;
            department.xpath = dept.xpath;
        }
        return department;
    }

    public static class Dept implements Serializable {
        public String id;
        public String name;
        public String xpath;
    }

    /**
     * 负责人
     */
    public static class ProjectManaer implements Serializable {
        public User user;
        public Dept dept;

        /**
         * user must be set, because toDbUser dereferences it.
         */
        public DBUser getDbUser() {
            return toDbUser(user);
        }

        public DBDepartment getDbDepartment() {
            return toDbDepartment(dept);
        }
    }

    /**
     * 参与人：人员或部门
     */
    public static class ProjectMember implements Serializable {
        public User user;
        public Dept dept;

        public DBUser getDbUser() {
            return toDbUser(user);
        }

        public DBDepartment getDbDepartment() {
            return toDbDepartment(dept);
        }
    }
}
