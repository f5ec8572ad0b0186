package com.mirevik.oa.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mirevik.oa.v2.lunxun.LunxunMessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LUNXUN_MESSAGE_BEAN".
 */
public class LunxunMessageBeanDao extends AbstractDao<LunxunMessageBean, Long> {

    public static final String TABLENAME = "LUNXUN_MESSAGE_BEAN";

    /**
     * Properties of entity LunxunMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals must match the column order in createTable and the readEntity offsets. Bind
         * indices are ordinal + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageUuid = new Property(1, String.class, "messageUuid", false, "MESSAGE_UUID");
    }


    public LunxunMessageBeanDao(DaoConfig config) {
        super(config);
    }

    public LunxunMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may reuse the rowid of a
        // deleted highest row.
        db.execSQL("CREATE TABLE " + constraint + "\"LUNXUN_MESSAGE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MESSAGE_UUID\" TEXT);"); // 1: messageUuid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LUNXUN_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LunxunMessageBean entity) {
        // Bindings are cleared first because the statement is reused. A null field then stays NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id bound, SQLite assigns a new rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String messageUuid = entity.getMessageUuid();
        if (messageUuid != null) {
            stmt.bindString(2, messageUuid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LunxunMessageBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String messageUuid = entity.getMessageUuid();
        if (messageUuid != null) {
            stmt.bindString(2, messageUuid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the entity can also be read from a row that
        // holds other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LunxunMessageBean readEntity(Cursor cursor, int offset) {
        LunxunMessageBean entity = new LunxunMessageBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // messageUuid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LunxunMessageBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LunxunMessageBean entity, long rowId) {
        // The generated rowid is written back, so the entity has a key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LunxunMessageBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LunxunMessageBean entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
