/*
 * Wraps the ORMLite Dao for DBPosition rows keyed by a String id, on the same pattern as
 * DepartmentDao. The helper comes from DatabaseHelper.getHelper(context), and each call prints and
 * swallows SQLException. get gives null when nothing matches or the query fails, all gives an
 * empty list instead of null, and the writers return their argument.
 */
package com.mirevik.oa.v2.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.mirevik.oa.v2.db.DatabaseHelper;
import com.mirevik.oa.v2.db.bean.DBPosition;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 职位表DAO
 */
public class PositionDao {

    private Context context;
    private DatabaseHelper helper;
    private Dao<DBPosition, String> positionDaoOpe;

    public PositionDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            this.positionDaoOpe = helper.getDao(DBPosition.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void add(DBPosition position) {                    // 添加
        try {
            positionDaoOpe.create(position);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public DBPosition get(String id) {                    // id查询
        DBPosition positions = null;
        try {
            positions = positionDaoOpe.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return positions;
    }

    /**
     * Queries by the position's id and inserts the position only when nothing is stored under it.
     * A stored row with that id is not updated, and the argument is returned either way.
     */
    public DBPosition findOrCreate(DBPosition DBPosition) {
        try {
            DBPosition tempDepartment = positionDaoOpe.queryForId(DBPosition.id);
            if (tempDepartment == null) {
                add(DBPosition);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return DBPosition;
    }

    public DBPosition createOrUpdate(DBPosition department) {
        try {
            positionDaoOpe.createOrUpdate(department);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return department;
    }

    /**
     * Starts from an empty list, so a failed query or a null result still gives callers a list to
     * iterate.
     */
    public List<DBPosition> all() {
        List<DBPosition> positions = new ArrayList<DBPosition>();
        try {
            List<DBPosition> list = positionDaoOpe.queryForAll();
            if (list != null) {
                positions = list;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return positions;
    }
}
