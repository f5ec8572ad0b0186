package com.mirevik.oa.v2.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.mirevik.oa.v2.db.DatabaseHelper;
import com.mirevik.oa.v2.db.bean.DBUser;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 成员表DAO
 */
public class UserDao {

    private Context context;
    private DatabaseHelper helper;
    private Dao<DBUser, String> userDaoOpe;

    public UserDao(Context context) {
        this.context = context;
        try {
            // If getting the helper or DAO fails, the error is only printed and userDaoOpe stays
            // null.
            helper = DatabaseHelper.getHelper(context);
            this.userDaoOpe = helper.getDao(DBUser.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the text anywhere in the name or in the short department names; null on query failure.
     */
    public List<DBUser> findLikeNameOrShortDeptName(String name) {
        List<DBUser> users = null;
        try {
            // The text is bound through SelectArg rather than written into the SQL, but any % or _
            // in it still acts as a LIKE wildcard.
            Where<DBUser, String> where = userDaoOpe.queryBuilder().where();
            where.or(where.like("name", new SelectArg("%" + name + "%")),
                    where.like("shortDeptNames", new SelectArg("%" + name + "%")));
            users = where.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * Users whose name contains the text and who belong to one of the named departments. No
     * department names give an empty list; null on query failure.
     */
    public List<DBUser> findLikeNameFromMyDepartment(String name, String... departmentName) {
        // and(2) below needs the name clause plus at least one department clause, so an empty list
        // returns before any query is built.
        if (departmentName.length == 0) {
            return new ArrayList<>();
        }
        List<DBUser> users = null;
        try {
            Where<DBUser, String> where = userDaoOpe.queryBuilder().where();
            where.like("name", new SelectArg("%" + name + "%"));
            // Each like() pushes one clause. Clauses are combined later by or(n) and and(2), which
            // take the last n clauses.
            for (String department : departmentName) {
                where.like("shortDeptNames", new SelectArg("%" + department + "%"));
            }
            // With several departments their clauses are first joined into one OR. With a single
            // department, its clause is already the second operand of and(2).
            if (departmentName.length > 1) {
                where.or(departmentName.length);
            }
            where.and(2);
            users = where.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return users;
    }
}
