package com.mirevik.oa.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mirevik.oa.searchrecord.SearchRecordModel;
import com.mirevik.oa.searchrecord.SearchRecordModel.Type;
import com.mirevik.oa.searchrecord.SearchRecordModel.TypeConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_RECORD_MODEL".
 */
public class SearchRecordModelDao extends AbstractDao<SearchRecordModel, Long> {

    public static final String TABLENAME = "SEARCH_RECORD_MODEL";

    /**
     * Properties of entity SearchRecordModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SearchId = new Property(1, String.class, "searchId", false, "SEARCH_ID");
        public final static Property SearchName = new Property(2, String.class, "searchName", false, "SEARCH_NAME");
        /**
         * The property type is Integer because the column holds the converter's value, not the
         * Type itself.
         */
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
    }

    /**
     * TYPE stores whatever integer TypeConverter produces. Changing that mapping changes how rows
     * already stored read back.
     */
    private final TypeConverter typeConverter = new TypeConverter();

    public SearchRecordModelDao(DaoConfig config) {
        super(config);
    }
    
    public SearchRecordModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows. LUNXUN_MESSAGE_BEAN does
        // not have this.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEARCH_ID\" TEXT," + // 1: searchId
                "\"SEARCH_NAME\" TEXT," + // 2: searchName
                "\"TYPE\" INTEGER);"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecordModel entity) {
        // Bindings are cleared first because the statement is reused. A null field then stays NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With no id bound, SQLite assigns the next id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String searchId = entity.getSearchId();
        if (searchId != null) {
            stmt.bindString(2, searchId);
        }
 
        String searchName = entity.getSearchName();
        if (searchName != null) {
            stmt.bindString(3, searchName);
        }
 
        Type type = entity.getType();
        // A null type is stored as NULL without calling the converter. readEntity likewise maps
        // NULL straight back to null.
        if (type != null) {
            stmt.bindLong(4, typeConverter.convertToDatabaseValue(type));
        }
    }

    /**
     * This must stay identical to the DatabaseStatement overload above; the two differ only in
     * statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecordModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String searchId = entity.getSearchId();
        if (searchId != null) {
            stmt.bindString(2, searchId);
        }
 
        String searchName = entity.getSearchName();
        if (searchName != null) {
            stmt.bindString(3, searchName);
        }
 
        Type type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, typeConverter.convertToDatabaseValue(type));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchRecordModel readEntity(Cursor cursor, int offset) {
        SearchRecordModel entity = new SearchRecordModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // searchId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // searchName
            cursor.isNull(offset + 3) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 3)) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchRecordModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSearchId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearchName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 3)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchRecordModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchRecordModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchRecordModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
