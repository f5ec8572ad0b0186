package com.mirevik.oa.v2.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mirevik.oa.v2.db.bean.DBDepartment;
import com.mirevik.oa.v2.db.bean.DBPosition;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.db.bean.SomeConfig;

import java.sql.SQLException;

/**
 * 本地数据库：组织架构（部门、成员、职位）和草稿等配置
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "mirevik_oa.db";
    /**
     * Raising this runs onUpgrade, which drops all four tables. Cached organization data and
     * drafts are lost.
     */
    private static final int DB_VERSION = 1;

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null) {
            // Holds the application context, so the process-wide singleton never keeps an Activity
            // alive.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, DBDepartment.class);
            TableUtils.createTable(connectionSource, DBUser.class);
            TableUtils.createTable(connectionSource, DBPosition.class);
            TableUtils.createTable(connectionSource, SomeConfig.class);
        } catch (SQLException e) {
            // Rethrown so that a failed table creation aborts database creation instead of leaving
            // a database with missing tables.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The tables only cache server data and drafts, so an upgrade rebuilds them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // true ignores errors, so a table that is already missing does not stop the upgrade.
            TableUtils.dropTable(connectionSource, DBDepartment.class, true);
            TableUtils.dropTable(connectionSource, DBUser.class, true);
            TableUtils.dropTable(connectionSource, DBPosition.class, true);
            TableUtils.dropTable(connectionSource, SomeConfig.class, true);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        // Recreates the tables from the current bean definitions after the drops.
        onCreate(database, connectionSource);
    }
}
