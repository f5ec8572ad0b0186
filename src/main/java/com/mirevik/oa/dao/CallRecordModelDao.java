/*
 * Maps CallRecordModel objects to rows of the CALL_RECORD_MODEL SQLite table for greenDAO. The
 * Properties list, the CREATE TABLE text, both bindValues overloads and both readEntity overloads
 * all follow the same 37-column order: entity property ordinal n is SQL bind slot n + 1 and cursor
 * column offset + n. Writing runs from entity to statement through bindValues, and reading runs
 * from cursor to entity through readEntity or readKey. After an insert, updateKeyAfterInsert
 * copies the new row id back into the entity. The nullable id and every String may be stored as
 * NULL, primitive numbers go in NOT NULL INTEGER columns, and booleans are stored as 0 or 1.
 */
package com.mirevik.oa.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.mirevik.oa.v2.activityui.callrecorder.model.CallRecordModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CALL_RECORD_MODEL".
 */
public class CallRecordModelDao extends AbstractDao<CallRecordModel, Long> {

    /**
     * Same name as the one quoted inside the SQL of createTable and dropTable; those strings spell
     * it out rather than using this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "CALL_RECORD_MODEL";

    /**
     * Properties of entity CallRecordModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 maps to the _id column, and the true flag marks it as the primary key; the
         * boxed Long type lets a new entity carry null so SQLite assigns the row id on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals here stay in step with the column order in createTable, the bind slots in
         * bindValues and the cursor offsets in readEntity; for example FileId is ordinal 1, bind
         * slot 2 and cursor column offset + 1.
         */
        public final static Property FileId = new Property(1, long.class, "fileId", false, "FILE_ID");
        /**
         * String properties like this one are the nullable TEXT columns; primitive types such as
         * long and int above and below map to NOT NULL INTEGER columns.
         */
        public final static Property Data = new Property(2, String.class, "data", false, "DATA");
        public final static Property Size = new Property(3, long.class, "size", false, "SIZE");
        public final static Property DateAdded = new Property(4, long.class, "dateAdded", false, "DATE_ADDED");
        public final static Property DateModified = new Property(5, long.class, "dateModified", false, "DATE_MODIFIED");
        public final static Property MimeType = new Property(6, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property Duration = new Property(7, int.class, "duration", false, "DURATION");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
        public final static Property CallLogId = new Property(9, long.class, "callLogId", false, "CALL_LOG_ID");
        public final static Property CallLogName = new Property(10, String.class, "callLogName", false, "CALL_LOG_NAME");
        public final static Property CallLogNumber = new Property(11, String.class, "callLogNumber", false, "CALL_LOG_NUMBER");
        public final static Property CallLogDate = new Property(12, long.class, "callLogDate", false, "CALL_LOG_DATE");
        public final static Property CallLogDuration = new Property(13, int.class, "callLogDuration", false, "CALL_LOG_DURATION");
        public final static Property StartTime = new Property(14, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(15, long.class, "endTime", false, "END_TIME");
        public final static Property BizType = new Property(16, int.class, "bizType", false, "BIZ_TYPE");
        public final static Property MessageId = new Property(17, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property ContactId = new Property(18, String.class, "contactId", false, "CONTACT_ID");
        public final static Property ContactName = new Property(19, String.class, "contactName", false, "CONTACT_NAME");
        public final static Property PhoneNum = new Property(20, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property CustomerName = new Property(21, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property CustomerId = new Property(22, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property SaleId = new Property(23, String.class, "saleId", false, "SALE_ID");
        public final static Property FollowId = new Property(24, String.class, "followId", false, "FOLLOW_ID");
        public final static Property VisitType = new Property(25, int.class, "visitType", false, "VISIT_TYPE");
        /**
         * Boolean properties such as this one are stored as INTEGER 1 or 0 and read back as true
         * for any nonzero value.
         */
        public final static Property IsHangUp = new Property(26, boolean.class, "isHangUp", false, "IS_HANG_UP");
        /**
         * Despite the boolean-style name this is an int property, bound and read as a plain number
         * rather than as 0 or 1.
         */
        public final static Property IsDialPad = new Property(27, int.class, "isDialPad", false, "IS_DIAL_PAD");
        public final static Property FollowCreateDate = new Property(28, long.class, "followCreateDate", false, "FOLLOW_CREATE_DATE");
        public final static Property CreatedFollow = new Property(29, boolean.class, "createdFollow", false, "CREATED_FOLLOW");
        public final static Property IsUploadCallLength = new Property(30, boolean.class, "isUploadCallLength", false, "IS_UPLOAD_CALL_LENGTH");
        public final static Property UploadRecord = new Property(31, boolean.class, "uploadRecord", false, "UPLOAD_RECORD");
        public final static Property HasRecord = new Property(32, boolean.class, "hasRecord", false, "HAS_RECORD");
        public final static Property HasFoudCallLog = new Property(33, boolean.class, "hasFoudCallLog", false, "HAS_FOUD_CALL_LOG");
        public final static Property PermissionType = new Property(34, int.class, "permissionType", false, "PERMISSION_TYPE");
        public final static Property ReadRecordTime = new Property(35, int.class, "readRecordTime", false, "READ_RECORD_TIME");
        /**
         * Ordinal 36 is the last one; adding a property means ordinal 37, a new column at the end
         * of createTable, bind slot 38 and cursor column offset + 37.
         */
        public final static Property ReadRecordFirstTime = new Property(36, long.class, "readRecordFirstTime", false, "READ_RECORD_FIRST_TIME");
    }


    /**
     * Passes the DaoConfig to AbstractDao without a session.
     */
    public CallRecordModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also hands the DaoSession to AbstractDao.
     */
    public CallRecordModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in property ordinal order. _id is INTEGER PRIMARY KEY AUTOINCREMENT,
        // so SQLite picks it when it is NULL on insert; every primitive field is NOT NULL and
        // every String field is nullable TEXT. Booleans use INTEGER because SQLite has no boolean
        // column type.
        db.execSQL("CREATE TABLE " + constraint + "\"CALL_RECORD_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_ID\" INTEGER NOT NULL ," + // 1: fileId
                "\"DATA\" TEXT," + // 2: data
                "\"SIZE\" INTEGER NOT NULL ," + // 3: size
                "\"DATE_ADDED\" INTEGER NOT NULL ," + // 4: dateAdded
                "\"DATE_MODIFIED\" INTEGER NOT NULL ," + // 5: dateModified
                "\"MIME_TYPE\" TEXT," + // 6: mimeType
                "\"DURATION\" INTEGER NOT NULL ," + // 7: duration
                "\"TITLE\" TEXT," + // 8: title
                "\"CALL_LOG_ID\" INTEGER NOT NULL ," + // 9: callLogId
                "\"CALL_LOG_NAME\" TEXT," + // 10: callLogName
                "\"CALL_LOG_NUMBER\" TEXT," + // 11: callLogNumber
                "\"CALL_LOG_DATE\" INTEGER NOT NULL ," + // 12: callLogDate
                "\"CALL_LOG_DURATION\" INTEGER NOT NULL ," + // 13: callLogDuration
                "\"START_TIME\" INTEGER NOT NULL ," + // 14: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 15: endTime
                "\"BIZ_TYPE\" INTEGER NOT NULL ," + // 16: bizType
                "\"MESSAGE_ID\" TEXT," + // 17: messageId
                "\"CONTACT_ID\" TEXT," + // 18: contactId
                "\"CONTACT_NAME\" TEXT," + // 19: contactName
                "\"PHONE_NUM\" TEXT," + // 20: phoneNum
                "\"CUSTOMER_NAME\" TEXT," + // 21: customerName
                "\"CUSTOMER_ID\" TEXT," + // 22: customerId
                "\"SALE_ID\" TEXT," + // 23: saleId
                "\"FOLLOW_ID\" TEXT," + // 24: followId
                "\"VISIT_TYPE\" INTEGER NOT NULL ," + // 25: visitType
                "\"IS_HANG_UP\" INTEGER NOT NULL ," + // 26: isHangUp
                "\"IS_DIAL_PAD\" INTEGER NOT NULL ," + // 27: isDialPad
                "\"FOLLOW_CREATE_DATE\" INTEGER NOT NULL ," + // 28: followCreateDate
                "\"CREATED_FOLLOW\" INTEGER NOT NULL ," + // 29: createdFollow
                "\"IS_UPLOAD_CALL_LENGTH\" INTEGER NOT NULL ," + // 30: isUploadCallLength
                "\"UPLOAD_RECORD\" INTEGER NOT NULL ," + // 31: uploadRecord
                "\"HAS_RECORD\" INTEGER NOT NULL ," + // 32: hasRecord
                "\"HAS_FOUD_CALL_LOG\" INTEGER NOT NULL ," + // 33: hasFoudCallLog
                "\"PERMISSION_TYPE\" INTEGER NOT NULL ," + // 34: permissionType
                "\"READ_RECORD_TIME\" INTEGER NOT NULL ," + // 35: readRecordTime
                "\"READ_RECORD_FIRST_TIME\" INTEGER NOT NULL );"); // 36: readRecordFirstTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error;
        // DaoMaster.DevOpenHelper passes true on upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALL_RECORD_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity. SQL bind slots are 1-based, so
     * property ordinal n goes to slot n + 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CallRecordModel entity) {
        // Clearing first resets every slot to NULL, which is how null fields get stored: they are
        // skipped below rather than bound, so without the clear a reused statement would keep the
        // previous entity's value in those slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, letting AUTOINCREMENT choose the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters cannot return null, so they are bound without a check; this matches
        // the NOT NULL columns.
        stmt.bindLong(2, entity.getFileId());
 
        String data = entity.getData();
        // Each String follows the same pattern: bind only when non-null, otherwise the cleared
        // slot stays NULL.
        if (data != null) {
            stmt.bindString(3, data);
        }
        stmt.bindLong(4, entity.getSize());
        stmt.bindLong(5, entity.getDateAdded());
        stmt.bindLong(6, entity.getDateModified());
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(7, mimeType);
        }
        // The int duration is widened to long for bindLong; readEntity reads it back with getInt.
        stmt.bindLong(8, entity.getDuration());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
        stmt.bindLong(10, entity.getCallLogId());
 
        String callLogName = entity.getCallLogName();
        if (callLogName != null) {
            stmt.bindString(11, callLogName);
        }
 
        String callLogNumber = entity.getCallLogNumber();
        if (callLogNumber != null) {
            stmt.bindString(12, callLogNumber);
        }
        stmt.bindLong(13, entity.getCallLogDate());
        stmt.bindLong(14, entity.getCallLogDuration());
        stmt.bindLong(15, entity.getStartTime());
        stmt.bindLong(16, entity.getEndTime());
        stmt.bindLong(17, entity.getBizType());
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(18, messageId);
        }
 
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(19, contactId);
        }
 
        String contactName = entity.getContactName();
        if (contactName != null) {
            stmt.bindString(20, contactName);
        }
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(21, phoneNum);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(22, customerName);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(23, customerId);
        }
 
        String saleId = entity.getSaleId();
        if (saleId != null) {
            stmt.bindString(24, saleId);
        }
 
        String followId = entity.getFollowId();
        if (followId != null) {
            stmt.bindString(25, followId);
        }
        stmt.bindLong(26, entity.getVisitType());
        // true is stored as 1 and false as 0, the inverse of the != 0 test in readEntity.
        stmt.bindLong(27, entity.getIsHangUp() ? 1L: 0L);
        // isDialPad is an int, so its number is bound as is rather than mapped to 1 or 0.
        stmt.bindLong(28, entity.getIsDialPad());
        stmt.bindLong(29, entity.getFollowCreateDate());
        stmt.bindLong(30, entity.getCreatedFollow() ? 1L: 0L);
        stmt.bindLong(31, entity.getIsUploadCallLength() ? 1L: 0L);
        stmt.bindLong(32, entity.getUploadRecord() ? 1L: 0L);
        stmt.bindLong(33, entity.getHasRecord() ? 1L: 0L);
        stmt.bindLong(34, entity.getHasFoudCallLog() ? 1L: 0L);
        stmt.bindLong(35, entity.getPermissionType());
        stmt.bindLong(36, entity.getReadRecordTime());
        // Slot 37 holds ordinal 36, the last column, so the statement carries exactly 37
        // placeholders in ordinal order.
        stmt.bindLong(37, entity.getReadRecordFirstTime());
    }

    /**
     * Same binding as the DatabaseStatement overload above but on the Android SQLiteStatement
     * type; the two stay in step slot for slot, so any change to one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CallRecordModel entity) {
        // Same reason as in the other overload: null fields rely on this reset to end up as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFileId());
 
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(3, data);
        }
        stmt.bindLong(4, entity.getSize());
        stmt.bindLong(5, entity.getDateAdded());
        stmt.bindLong(6, entity.getDateModified());
 
        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(7, mimeType);
        }
        stmt.bindLong(8, entity.getDuration());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
        stmt.bindLong(10, entity.getCallLogId());
 
        String callLogName = entity.getCallLogName();
        if (callLogName != null) {
            stmt.bindString(11, callLogName);
        }
 
        String callLogNumber = entity.getCallLogNumber();
        if (callLogNumber != null) {
            stmt.bindString(12, callLogNumber);
        }
        stmt.bindLong(13, entity.getCallLogDate());
        stmt.bindLong(14, entity.getCallLogDuration());
        stmt.bindLong(15, entity.getStartTime());
        stmt.bindLong(16, entity.getEndTime());
        stmt.bindLong(17, entity.getBizType());
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(18, messageId);
        }
 
        String contactId = entity.getContactId();
        if (contactId != null) {
            stmt.bindString(19, contactId);
        }
 
        String contactName = entity.getContactName();
        if (contactName != null) {
            stmt.bindString(20, contactName);
        }
 
        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(21, phoneNum);
        }
 
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(22, customerName);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(23, customerId);
        }
 
        String saleId = entity.getSaleId();
        if (saleId != null) {
            stmt.bindString(24, saleId);
        }
 
        String followId = entity.getFollowId();
        if (followId != null) {
            stmt.bindString(25, followId);
        }
        stmt.bindLong(26, entity.getVisitType());
        // Same 1 or 0 boolean encoding as in the other overload.
        stmt.bindLong(27, entity.getIsHangUp() ? 1L: 0L);
        stmt.bindLong(28, entity.getIsDialPad());
        stmt.bindLong(29, entity.getFollowCreateDate());
        stmt.bindLong(30, entity.getCreatedFollow() ? 1L: 0L);
        stmt.bindLong(31, entity.getIsUploadCallLength() ? 1L: 0L);
        stmt.bindLong(32, entity.getUploadRecord() ? 1L: 0L);
        stmt.bindLong(33, entity.getHasRecord() ? 1L: 0L);
        stmt.bindLong(34, entity.getHasFoudCallLog() ? 1L: 0L);
        stmt.bindLong(35, entity.getPermissionType());
        stmt.bindLong(36, entity.getReadRecordTime());
        stmt.bindLong(37, entity.getReadRecordFirstTime());
    }

    /**
     * offset is the cursor index of this entity's first column, so the id is read at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL column gives a null key rather than whatever getLong would return for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CallRecordModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the constructor that takes all 37 fields in ordinal order.
        // Only the id and String columns are tested with isNull; primitive columns are read
        // directly since the table declares them NOT NULL. For example with offset 0, column 26
        // holding 1 is read as a short and becomes isHangUp true, while 0 gives false.
        CallRecordModel entity = new CallRecordModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // fileId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // data
            cursor.getLong(offset + 3), // size
            cursor.getLong(offset + 4), // dateAdded
            cursor.getLong(offset + 5), // dateModified
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mimeType
            cursor.getInt(offset + 7), // duration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // title
            cursor.getLong(offset + 9), // callLogId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // callLogName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // callLogNumber
            cursor.getLong(offset + 12), // callLogDate
            cursor.getInt(offset + 13), // callLogDuration
            cursor.getLong(offset + 14), // startTime
            cursor.getLong(offset + 15), // endTime
            cursor.getInt(offset + 16), // bizType
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // messageId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // contactId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // contactName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // phoneNum
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // customerName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // customerId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // saleId
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // followId
            cursor.getInt(offset + 25), // visitType
            cursor.getShort(offset + 26) != 0, // isHangUp
            cursor.getInt(offset + 27), // isDialPad
            cursor.getLong(offset + 28), // followCreateDate
            cursor.getShort(offset + 29) != 0, // createdFollow
            cursor.getShort(offset + 30) != 0, // isUploadCallLength
            cursor.getShort(offset + 31) != 0, // uploadRecord
            cursor.getShort(offset + 32) != 0, // hasRecord
            cursor.getShort(offset + 33) != 0, // hasFoudCallLog
            cursor.getInt(offset + 34), // permissionType
            cursor.getInt(offset + 35), // readRecordTime
            cursor.getLong(offset + 36) // readRecordFirstTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CallRecordModel entity, int offset) {
        // Overwrites each field of an existing entity in place, using the same offsets, types and
        // null rules as the constructor-based readEntity above, so both have to be changed
        // together when columns change.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileId(cursor.getLong(offset + 1));
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSize(cursor.getLong(offset + 3));
        entity.setDateAdded(cursor.getLong(offset + 4));
        entity.setDateModified(cursor.getLong(offset + 5));
        entity.setMimeType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.getInt(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCallLogId(cursor.getLong(offset + 9));
        entity.setCallLogName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCallLogNumber(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCallLogDate(cursor.getLong(offset + 12));
        entity.setCallLogDuration(cursor.getInt(offset + 13));
        entity.setStartTime(cursor.getLong(offset + 14));
        entity.setEndTime(cursor.getLong(offset + 15));
        entity.setBizType(cursor.getInt(offset + 16));
        entity.setMessageId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setContactId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setContactName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPhoneNum(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCustomerName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCustomerId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSaleId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setFollowId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVisitType(cursor.getInt(offset + 25));
        // Read as a short and compared with 0, matching the 1L or 0L written by bindValues.
        entity.setIsHangUp(cursor.getShort(offset + 26) != 0);
        entity.setIsDialPad(cursor.getInt(offset + 27));
        entity.setFollowCreateDate(cursor.getLong(offset + 28));
        entity.setCreatedFollow(cursor.getShort(offset + 29) != 0);
        entity.setIsUploadCallLength(cursor.getShort(offset + 30) != 0);
        entity.setUploadRecord(cursor.getShort(offset + 31) != 0);
        entity.setHasRecord(cursor.getShort(offset + 32) != 0);
        entity.setHasFoudCallLog(cursor.getShort(offset + 33) != 0);
        entity.setPermissionType(cursor.getInt(offset + 34));
        entity.setReadRecordTime(cursor.getInt(offset + 35));
        entity.setReadRecordFirstTime(cursor.getLong(offset + 36));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CallRecordModel entity, long rowId) {
        // The row id SQLite assigned on insert becomes the entity's id, so hasKey and getKey see
        // it afterwards; the same value is returned boxed as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CallRecordModel entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CallRecordModel entity) {
        // True once the entity has an id, either set by the caller or copied in by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Marks the entity as mutable for AbstractDao, in line with updateKeyAfterInsert writing
        // the new id into it.
        return true;
    }
    
}
