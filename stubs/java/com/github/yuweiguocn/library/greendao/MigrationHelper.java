// Stand-in for GreenDaoUpgradeHelper (not served): re-creates the tables on a schema upgrade, carrying over the rows of the listed DAOs.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    /**
     * Copies each listed table to a temporary table, drops and re-creates all tables through the
     * listener, then copies back the columns the old and new tables share. New NOT NULL columns
     * without a default get 0 (or '' for text).
     */
    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (tableExists(db, table)) {
                db.execSQL("DROP TABLE IF EXISTS " + temp(table));
                db.execSQL("CREATE TEMPORARY TABLE " + temp(table) + " AS SELECT * FROM " + quote(table));
                saved.add(table);
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : saved) {
            Map<String, String[]> oldColumns = columns(db, "temp", table + "_TEMP");
            Map<String, String[]> newColumns = columns(db, "main", table);
            StringBuilder into = new StringBuilder();
            StringBuilder select = new StringBuilder();
            for (Map.Entry<String, String[]> column : newColumns.entrySet()) {
                String name = column.getKey();
                String value;
                if (oldColumns.containsKey(name)) {
                    value = quote(name);
                } else if ("1".equals(column.getValue()[1]) && column.getValue()[2] == null) {
                    value = column.getValue()[0].toUpperCase().contains("TEXT") ? "''" : "0";
                } else {
                    continue;
                }
                if (into.length() > 0) {
                    into.append(',');
                    select.append(',');
                }
                into.append(quote(name));
                select.append(value);
            }
            if (into.length() > 0) {
                db.execSQL("INSERT INTO " + quote(table) + " (" + into + ") SELECT " + select + " FROM " + temp(table));
            }
            db.execSQL("DROP TABLE " + temp(table));
        }
    }

    private static String temp(String table) {
        return quote(table + "_TEMP");
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static boolean tableExists(Database db, String table) {
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        try {
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }

    /**
     * Column name to {type, notnull flag, default value}.
     */
    private static Map<String, String[]> columns(Database db, String schema, String table) {
        Map<String, String[]> result = new LinkedHashMap<>();
        Cursor c = db.rawQuery("PRAGMA " + schema + ".table_info(" + quote(table) + ")", null);
        try {
            while (c.moveToNext()) {
                result.put(c.getString(c.getColumnIndex("name")), new String[]{
                        c.getString(c.getColumnIndex("type")),
                        c.getString(c.getColumnIndex("notnull")),
                        c.getString(c.getColumnIndex("dflt_value"))});
            }
        } finally {
            c.close();
        }
        return result;
    }
}
