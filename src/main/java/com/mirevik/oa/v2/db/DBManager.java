/*
 * Stores drafts as SomeConfig rows through one lazily created singleton that holds an ORMLite Dao,
 * each row keyed by a type string in column t and an owner id in column sid, with the draft text
 * in json. The public methods fix the type: the new-task draft always uses sid "0", and a
 * follow-up draft uses the customer id. Every SQLException is printed and swallowed, so put and
 * delete fail without telling the caller and get returns null.
 */
package com.mirevik.oa.v2.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.db.bean.SomeConfig;

import java.sql.SQLException;

/**
 * 草稿存储（SomeConfig 表）：t 为草稿类型，sid 为所属对象 id，json 为草稿内容
 */
public class DBManager {

    private static final String TYPE_TASK = "task";
    private static final String TYPE_SALE_ACTIVITY = "saleActivity";

    private static DBManager instance;

    private Dao<SomeConfig, Integer> configDao;

    private DBManager() {
        try {
            configDao = DatabaseHelper.getHelper(MainApp.getMainApp()).getDao(SomeConfig.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * synchronized, so two first callers on different threads cannot each build their own
     * DBManager and Dao.
     */
    public static synchronized DBManager Instance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    /**
     * 保存新建任务的草稿
     */
    public void putTask(String json) {
        put(TYPE_TASK, "0", json);
    }

    public void deleteTask() {
        delete(TYPE_TASK, "0");
    }

    /**
     * 保存某客户的跟进草稿
     */
    public void putSaleActivity(String json, String customerId) {
        put(TYPE_SALE_ACTIVITY, customerId, json);
    }

    public void deleteSaleActivity(String customerId) {
        delete(TYPE_SALE_ACTIVITY, customerId);
    }

    /**
     * 读取某客户的跟进草稿，没有时为 null
     */
    public String getSaleActivity(String customerId) {
        return get(TYPE_SALE_ACTIVITY, customerId);
    }

    private void put(String type, String sid, String json) {
        try {
            SomeConfig config = new SomeConfig();
            config.t = type;
            config.sid = sid;
            config.json = json;
            // create inserts a new row every time and leaves any earlier row with the same t and
            // sid in place.
            configDao.create(config);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private String get(String type, String sid) {
        try {
            // SelectArg passes the type and id as bound arguments rather than text in the SQL;
            // queryForFirst returns the first matching row or null when none matches.
            SomeConfig config = configDao.queryBuilder().where().eq("t", new SelectArg(type)).and().eq("sid", new SelectArg(sid)).queryForFirst();
            return config == null ? null : config.json;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void delete(String type, String sid) {
        try {
            DeleteBuilder<SomeConfig, Integer> builder = configDao.deleteBuilder();
            // Deletes every row of that type and owner, however many puts created them.
            builder.where().eq("t", new SelectArg(type)).and().eq("sid", new SelectArg(sid));
            builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
