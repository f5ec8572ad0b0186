/*
 * Ties the four table DAOs together for greenDAO: createAllTables and dropAllTables run each DAO's
 * table SQL, and the constructor registers each DAO class so the sessions handed out carry their
 * table configs. OpenHelper creates all tables when the database is first created at
 * SCHEMA_VERSION, while DevOpenHelper answers any version change by dropping and recreating them,
 * so stored rows are lost. newDevSession chains these steps: open a writable database, wrap it in
 * a DaoMaster, start a session.
 */
package com.mirevik.oa.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 14): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Given to the open helpers as the database version; raising it makes Android call onUpgrade
     * for a database stored at a lower version.
     */
    public static final int SCHEMA_VERSION = 14;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        SearchRecordModelDao.createTable(db, ifNotExists);
        CallRecordModelDao.createTable(db, ifNotExists);
        LunxunMessageBeanDao.createTable(db, ifNotExists);
        UserDataModelDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        SearchRecordModelDao.dropTable(db, ifExists);
        CallRecordModelDao.dropTable(db, ifExists);
        LunxunMessageBeanDao.dropTable(db, ifExists);
        UserDataModelDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps the drop from failing on a table absent in the old schema;
            // onCreate then rebuilds all four tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // A DAO class left out here gets no config in daoConfigMap, so sessions from this master
        // could not serve it.
        registerDaoClass(SearchRecordModelDao.class);
        registerDaoClass(CallRecordModelDao.class);
        registerDaoClass(LunxunMessageBeanDao.class);
        registerDaoClass(UserDataModelDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope means that within one session the same row loaded twice yields the same
        // cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
