/*
 * Wraps the ORMLite Dao for DBDepartment rows keyed by a String id, taken from the shared
 * DatabaseHelper of the given Context. Every method catches SQLException, prints its stack trace
 * and falls back: lookups give null, all() gives an empty list, and the writers return the object
 * they were passed. Both name searches add an isRoot = false condition, so root departments never
 * appear in their results.
 */
package com.mirevik.oa.v2.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;
import com.mirevik.oa.v2.db.DatabaseHelper;
import com.mirevik.oa.v2.db.bean.DBDepartment;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 部门对于DAO
 */
public class DepartmentDao {

    private Context context;
    private DatabaseHelper helper;
    /**
     * Stays null if the constructor's getDao call throws SQLException, and the methods below use
     * it without a null check.
     */
    private Dao<DBDepartment, String> departmentDaoOpe;

    public DepartmentDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            this.departmentDaoOpe = helper.getDao(DBDepartment.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives callers the raw ORMLite Dao for queries this class does not wrap.
     */
    public Dao<DBDepartment, String> getDao() {
        return departmentDaoOpe;
    }

    public void add(DBDepartment user) {                    // 添加
        try {
            departmentDaoOpe.create(user);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public DBDepartment get(String id) {                    // id查询
        DBDepartment departments = null;
        try {
            departments = departmentDaoOpe.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return departments;
    }

    public List<DBDepartment> findLikeName(String name) {
        List<DBDepartment> departments = null;   // 返回查询结果
        try {
            // Wraps name in % wildcards for a substring match, so "Sales" becomes "%Sales%". Any %
            // or _ inside name also acts as a wildcard, and a null name searches for the text
            // "null".
            departments = departmentDaoOpe.queryBuilder().where()
                    .like("name", "%" + name + "%").and().eq("isRoot",Boolean.FALSE).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return departments;
    }

    public List<DBDepartment> findLikeNameFromMyDepartment(String name, String... departmentName) {
        List<DBDepartment> departments = null;   // 返回查询结果
        try {
            // departmentName must hold at least one entry. An empty array makes departmentName[0]
            // throw ArrayIndexOutOfBoundsException, which the SQLException catch does not handle.
            Where<DBDepartment, String> where = departmentDaoOpe.queryBuilder().where().eq("name", departmentName[0]);
            for (int i = 1; i < departmentName.length; i++) {
                where = where.or(where, where.eq("name", departmentName[i]));
            }
            departments = where.and(where, where.like("name", "%" + name + "%")).and().eq("isRoot",Boolean.FALSE).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return departments;
    }

    public DBDepartment find(String id) {                    // id查询
        DBDepartment departments = null;
        try {
            departments = departmentDaoOpe.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return departments;
    }


    /**
     * Returns the argument, not the stored row, and leaves an existing row with the same id
     * unchanged.
     */
    public DBDepartment findOrCreate(DBDepartment department) {
        try {
            DBDepartment tempDepartment = departmentDaoOpe.queryForId(department.id);
            if (tempDepartment == null) {
                add(department);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return department;
    }

    public DBDepartment createOrUpdate(DBDepartment department) {
        try {
            departmentDaoOpe.createOrUpdate(department);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return department;
    }


    public DBDepartment createIfNotExists(DBDepartment department) {
        DBDepartment inservice = null;
        try {
            // ORMLite returns the row already stored under the same id if there is one, and
            // otherwise creates and returns the given object. The result is null only when
            // SQLException is thrown.
            inservice = departmentDaoOpe.createIfNotExists(department);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return inservice;
    }

    public List<DBDepartment> all() {
        List<DBDepartment> departments = new ArrayList<DBDepartment>();
        try {
            List<DBDepartment> list = departmentDaoOpe.queryForAll();
            if (list != null) {
                departments = list;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return departments;
    }
}
