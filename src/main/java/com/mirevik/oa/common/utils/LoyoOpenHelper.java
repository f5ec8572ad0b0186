/*
 * Opens the greenDAO database and, when the schema version changes, hands the upgrade to
 * MigrationHelper so that rows of the four listed DAO tables survive it.
 */
package com.mirevik.oa.common.utils;

import android.content.Context;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.mirevik.oa.dao.CallRecordModelDao;
import com.mirevik.oa.dao.DaoMaster;
import com.mirevik.oa.dao.LunxunMessageBeanDao;
import com.mirevik.oa.dao.SearchRecordModelDao;
import com.mirevik.oa.dao.UserDataModelDao;

import org.greenrobot.greendao.database.Database;

public class LoyoOpenHelper extends DaoMaster.OpenHelper {
    public LoyoOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // This runs the same way for any oldVersion and newVersion. The callbacks let
        // MigrationHelper drop and recreate every table, but only the DAO classes passed last keep
        // their data, so any new entity whose rows must survive has to be added to that list.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, CallRecordModelDao.class, LunxunMessageBeanDao.class, SearchRecordModelDao.class, UserDataModelDao.class);

    }
}
