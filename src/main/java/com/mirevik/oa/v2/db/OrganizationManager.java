package com.mirevik.oa.v2.db;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBPosition;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 组织架构：本地数据库中的部门和成员，以及内存中的部门树（公司 -> 部门 -> 成员）
 */
public class OrganizationManager {

    private static volatile OrganizationManager manager;
    /**
     * Static and volatile, so a value set under the instance lock is seen by static readers that
     * take no lock.
     */
    private static volatile boolean loadedToMemory;

    /**
     * departments and users are replaced as whole maps, never edited in place. A reader therefore
     * sees either the old set or the new one.
     */
    private DBDepartment sCompany;
    private HashMap<String, DBDepartment> departments = new HashMap<>();
    private HashMap<String, DBUser> users = new HashMap<>();

    private OrganizationManager() {
    }

    /**
     * Double-checked locking. It relies on manager being volatile.
     */
    public static OrganizationManager shareManager() {
        if (manager == null) {
            synchronized (OrganizationManager.class) {
                if (manager == null) {
                    manager = new OrganizationManager();
                }
            }
        }
        return manager;
    }

    /**
     * 本地数据库里是否有组织架构
     */
    public static boolean isOrganizationCached() {
        // Once memory is loaded, this answers without a database query.
        if (loadedToMemory) {
            return true;
        }
        try {
            // Only departments are counted. Users without departments do not count as a cached
            // organization.
            return departmentDao().countOf() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isLoadOrganizationDataToMemoryCache() {
        return loadedToMemory;
    }

    /**
     * 退出登录：清空内存和本地表
     */
    public static void clearOrganizationData() {
        OrganizationManager organizationManager = shareManager();
        // Uses the same lock as loadOrganization, so a clear never interleaves with building the
        // tree.
        synchronized (organizationManager) {
            organizationManager.sCompany = null;
            organizationManager.departments = new HashMap<>();
            organizationManager.users = new HashMap<>();
            MainApp.lstDepartment = null;
            loadedToMemory = false;
        }
        // Only organization tables are cleared. SomeConfig drafts survive logout.
        try {
            DatabaseHelper helper = DatabaseHelper.getHelper(MainApp.getMainApp());
            TableUtils.clearTable(helper.getConnectionSource(), DBUser.class);
            TableUtils.clearTable(helper.getConnectionSource(), DBDepartment.class);
            TableUtils.clearTable(helper.getConnectionSource(), DBPosition.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从本地数据库读出部门和成员，建立内存中的组织架构
     */
    public void loadOrganizationDataToMemoryCache() {
        try {
            List<DBDepartment> departmentList = departmentDao().queryForAll();
            List<DBUser> userList = userDao().queryForAll();
            // An empty department table leaves memory untouched and loadedToMemory unchanged.
            if (!departmentList.isEmpty()) {
                loadOrganization(departmentList, userList);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用新拉取（或读出）的数据替换本地数据库中的组织架构
     */
    public void saveOrganization(final List<DBDepartment> departmentList, final List<DBUser> userList,
                                 final List<DBPosition> positionList) throws Exception {
        final DatabaseHelper helper = DatabaseHelper.getHelper(MainApp.getMainApp());
        final Dao<DBDepartment, String> departmentDao = departmentDao();
        final Dao<DBUser, String> userDao = userDao();
        final Dao<DBPosition, String> positionDao = helper.getDao(DBPosition.class);
        // The clears and inserts run as one batch task. Any exception propagates to the caller of
        // saveOrganization.
        departmentDao.callBatchTasks(() -> {
            TableUtils.clearTable(helper.getConnectionSource(), DBDepartment.class);
            TableUtils.clearTable(helper.getConnectionSource(), DBUser.class);
            TableUtils.clearTable(helper.getConnectionSource(), DBPosition.class);
            for (DBDepartment department : departmentList) {
                // create fails on a duplicate id, so departmentList and userList must hold each id
                // at most once.
                departmentDao.create(department);
            }
            for (DBUser user : userList) {
                userDao.create(user);
            }
            for (DBPosition position : positionList) {
                // createOrUpdate lets a repeated position id overwrite the earlier row instead of
                // failing.
                positionDao.createOrUpdate(position);
            }
            return null;
        });
    }

    /**
     * 建立部门树：按 parentId 挂到上级，成员按 deptIds 挂到所在部门；isRoot 的部门是公司
     */
    public synchronized void loadOrganization(List<DBDepartment> departmentList, List<DBUser> userList) {
        HashMap<String, DBDepartment> departmentMap = new HashMap<>();
        HashMap<String, DBUser> userMap = new HashMap<>();
        DBDepartment company = null;
        for (DBDepartment department : departmentList) {
            // Links are reset first because the same objects can be loaded again (readResolve
            // hands out live instances). Otherwise the sets would keep entries from the earlier
            // tree.
            department.parentDept = null;
            department.childDepts.clear();
            department.directUsers.clear();
            departmentMap.put(department.id, department);
        }
        for (DBDepartment department : departmentList) {
            // An empty or unknown parentId leaves the department without a parent. A department
            // naming itself as parent is not linked.
            DBDepartment parent = TextUtils.isEmpty(department.parentId) ? null : departmentMap.get(department.parentId);
            if (parent != null && parent != department) {
                department.parentDept = parent;
                parent.childDepts.add(department);
            }
            // If several departments have isRoot set, the last one in the list becomes the
            // company.
            if (department.isRoot) {
                company = department;
            }
        }
        for (DBUser user : userList) {
            user.depts.clear();
            if (!TextUtils.isEmpty(user.deptIds)) {
                // Split on bare commas. For example, "d1,d2" gives two departments. An id with
                // spaces around it, such as " d2", matches nothing. Unknown ids are skipped, and a
                // repeated id is added once.
                for (String deptId : user.deptIds.split(",")) {
                    DBDepartment department = departmentMap.get(deptId);
                    if (department != null && !user.depts.contains(department)) {
                        user.depts.add(department);
                        department.directUsers.add(user);
                    }
                }
            }
            userMap.put(user.id, user);
        }
        // The new maps are published only after the whole tree is built.
        departments = departmentMap;
        users = userMap;
        sCompany = company;
        // Holds every loaded department in input order, including any that are not under the
        // company.
        MainApp.lstDepartment = new ArrayList<>(departmentList);
        loadedToMemory = true;
    }

    /**
     * 公司（组织架构的根部门）；还没有加载时为 null
     */
    public DBDepartment getsCompany() {
        return sCompany;
    }

    public DBUser getUser(String id) {
        // Returns null both for a null id and before the organization is loaded.
        return id == null ? null : users.get(id);
    }

    public DBDepartment getDepartment(String id) {
        return id == null ? null : departments.get(id);
    }

    /**
     * 公司及其全部部门
     */
    public List<DBDepartment> allDepartments() {
        // Only departments reachable from the company through childDepts are included.
        return sCompany == null ? new ArrayList<>() : sCompany.flatDepartments();
    }

    /**
     * 当前登录用户对应的成员
     */
    public DBUser getCurrentUser() {
        User user = UserManager.getInstance().getUser();
        return user == null ? null : getUser(user.id);
    }

    /**
     * 当前用户所在的部门
     */
    public List<DBDepartment> currentUserDepartments() {
        DBUser user = getCurrentUser();
        // A copy, so callers cannot change the user's department list.
        return user == null ? new ArrayList<>() : new ArrayList<>(user.depts);
    }

    /**
     * 当前用户所在的部门（本部门权限的范围）
     */
    public List<DBDepartment> getCurrentUserDepts() {
        return currentUserDepartments();
    }

    /**
     * 当前用户所在的部门及其全部下级部门
     */
    public List<DBDepartment> flatCurrentUserDepartments() {
        LinkedHashSet<DBDepartment> result = new LinkedHashSet<>();
        for (DBDepartment department : currentUserDepartments()) {
            // The set keeps each department once. For example, a user in both a department and its
            // sub-department gets the sub-department only once.
            result.addAll(department.flatDepartments());
        }
        return new ArrayList<>(result);
    }

    /**
     * 与当前用户同部门（含下级部门）的全部成员，每人一次
     */
    public List<DBUser> getCurrentUserSameDeptsUsers2() {
        LinkedHashSet<DBUser> result = new LinkedHashSet<>();
        for (DBDepartment department : currentUserDepartments()) {
            // A colleague in several of these departments is listed once, at first occurrence.
            result.addAll(department.allUsers());
        }
        return new ArrayList<>(result);
    }

    private static Dao<DBDepartment, String> departmentDao() throws SQLException {
        return DatabaseHelper.getHelper(MainApp.getMainApp()).getDao(DBDepartment.class);
    }

    private static Dao<DBUser, String> userDao() throws SQLException {
        return DatabaseHelper.getHelper(MainApp.getMainApp()).getDao(DBUser.class);
    }
}
