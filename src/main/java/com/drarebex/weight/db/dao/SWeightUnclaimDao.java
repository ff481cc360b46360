/*
 * Persists unclaimed weighings in SQLite through greenDAO. createTable and dropTable manage the
 * SWEIGHT_UNCLAIM schema, the two bindValues methods write an entity's seventeen fields into a
 * statement, and the two readEntity methods build or refill an entity from a cursor row. All of
 * them share one column order: bind index n equals cursor offset + n - 1 and Properties ordinal n
 * - 1. Adding or moving a column therefore means changing createTable, both bindValues, both
 * readEntity and Properties together. After an insert, updateKeyAfterInsert writes the new row id
 * back into the entity.
 */
package com.drarebex.weight.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.weight.db.model.SWeightUnclaim;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps SWeightUnclaim rows to the SWEIGHT_UNCLAIM table and back, keyed by the Long "_id" column.
 * The column order is that of the SWeightUnclaim constructor; createTable, bindValues, readEntity
 * and Properties follow it.
 */
public class SWeightUnclaimDao extends AbstractDao<SWeightUnclaim, Long> {

    public static final String TABLENAME = "SWEIGHT_UNCLAIM";

    public SWeightUnclaimDao(DaoConfig config) {
        super(config);
    }

    public SWeightUnclaimDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, an insert with no bound id gets a
        // fresh row id from SQLite. Booleans are stored as INTEGER NOT NULL holding 0 or 1. The
        // text columns and CREATE_TIME accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SWEIGHT_UNCLAIM\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"BATCH_ID\" TEXT,\"USER_ID\" TEXT,\"DEVICE_ID\" TEXT,\"WEIGHT\" REAL NOT NULL ,"
                + "\"TIMESTAMP\" INTEGER NOT NULL ,\"UPLOAD\" INTEGER NOT NULL ,\"STATE\" INTEGER NOT NULL ,"
                + "\"CREATE_TIME\" INTEGER,\"EXTEND_DATA\" TEXT,\"AUTO_CLAIM_USER_ID\" TEXT,\"PIN\" TEXT,"
                + "\"SENSORS\" TEXT,\"IS_READ\" INTEGER NOT NULL ,\"IS_NOTIFY\" INTEGER NOT NULL ,"
                + "\"IS_DELETE\" INTEGER NOT NULL ,\"REPORT_ID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SWEIGHT_UNCLAIM\"");
    }

    /**
     * A null string is left unbound, and since bindValues clears all bindings first, that
     * parameter goes in as SQL NULL.
     */
    private static void bindText(DatabaseStatement statement, int index, String text) {
        if (text != null) {
            statement.bindString(index, text);
        }
    }

    protected final void bindValues(DatabaseStatement statement, SWeightUnclaim entity) {
        // Statements are reused across entities, so without this clear a null field would keep the
        // value bound for the previous entity.
        statement.clearBindings();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next AUTOINCREMENT
        // id.
        if (entity.getId() != null) {
            statement.bindLong(1, entity.getId());
        }
        bindText(statement, 2, entity.getBatchId());
        bindText(statement, 3, entity.getUserId());
        bindText(statement, 4, entity.getDeviceId());
        statement.bindDouble(5, entity.getWeight());
        statement.bindLong(6, entity.getTimestamp());
        // true is bound as 1 and false as 0, matching the getShort(...) != 0 reads in readEntity.
        statement.bindLong(7, entity.getUpload() ? 1 : 0);
        statement.bindLong(8, entity.getState());
        // createTime is a nullable Long, unlike timestamp, so it is bound only when set and
        // otherwise stays NULL.
        if (entity.getCreateTime() != null) {
            statement.bindLong(9, entity.getCreateTime());
        }
        bindText(statement, 10, entity.getExtendData());
        bindText(statement, 11, entity.getAutoClaimUserId());
        bindText(statement, 12, entity.getPin());
        bindText(statement, 13, entity.getSensors());
        statement.bindLong(14, entity.getIsRead() ? 1 : 0);
        statement.bindLong(15, entity.getIsNotify() ? 1 : 0);
        statement.bindLong(16, entity.getIsDelete() ? 1 : 0);
        bindText(statement, 17, entity.getReportId());
    }

    private static void bindText(SQLiteStatement statement, int index, String text) {
        if (text != null) {
            statement.bindString(index, text);
        }
    }

    /**
     * Must keep the same indexes and null handling as the DatabaseStatement overload above.
     * Otherwise rows would be stored differently depending on which statement type is used.
     */
    protected final void bindValues(SQLiteStatement statement, SWeightUnclaim entity) {
        statement.clearBindings();
        if (entity.getId() != null) {
            statement.bindLong(1, entity.getId());
        }
        bindText(statement, 2, entity.getBatchId());
        bindText(statement, 3, entity.getUserId());
        bindText(statement, 4, entity.getDeviceId());
        statement.bindDouble(5, entity.getWeight());
        statement.bindLong(6, entity.getTimestamp());
        statement.bindLong(7, entity.getUpload() ? 1 : 0);
        statement.bindLong(8, entity.getState());
        if (entity.getCreateTime() != null) {
            statement.bindLong(9, entity.getCreateTime());
        }
        bindText(statement, 10, entity.getExtendData());
        bindText(statement, 11, entity.getAutoClaimUserId());
        bindText(statement, 12, entity.getPin());
        bindText(statement, 13, entity.getSensors());
        statement.bindLong(14, entity.getIsRead() ? 1 : 0);
        statement.bindLong(15, entity.getIsNotify() ? 1 : 0);
        statement.bindLong(16, entity.getIsDelete() ? 1 : 0);
        bindText(statement, 17, entity.getReportId());
    }

    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset + 0. A NULL there gives null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * offset is the position of the _id column in the cursor row, so this also works when the
     * entity's columns do not start at 0. For example, with offset 0, WEIGHT is read from column 4
     * and REPORT_ID from column 16. NOT NULL columns are read without a null check.
     */
    public SWeightUnclaim readEntity(Cursor cursor, int offset) {
        return new SWeightUnclaim(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                text(cursor, offset + 1),
                text(cursor, offset + 2),
                text(cursor, offset + 3),
                cursor.getFloat(offset + 4),
                cursor.getLong(offset + 5),
                cursor.getShort(offset + 6) != 0,
                cursor.getInt(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8),
                text(cursor, offset + 9),
                text(cursor, offset + 10),
                text(cursor, offset + 11),
                text(cursor, offset + 12),
                cursor.getShort(offset + 13) != 0,
                cursor.getShort(offset + 14) != 0,
                cursor.getShort(offset + 15) != 0,
                text(cursor, offset + 16));
    }

    /**
     * Refills an existing entity using the same offsets as the constructor form. Every setter
     * overwrites the old value, and a NULL text column sets the field back to null.
     */
    public void readEntity(Cursor cursor, SWeightUnclaim entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setBatchId(text(cursor, offset + 1));
        entity.setUserId(text(cursor, offset + 2));
        entity.setDeviceId(text(cursor, offset + 3));
        entity.setWeight(cursor.getFloat(offset + 4));
        entity.setTimestamp(cursor.getLong(offset + 5));
        entity.setUpload(cursor.getShort(offset + 6) != 0);
        entity.setState(cursor.getInt(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setExtendData(text(cursor, offset + 9));
        entity.setAutoClaimUserId(text(cursor, offset + 10));
        entity.setPin(text(cursor, offset + 11));
        entity.setSensors(text(cursor, offset + 12));
        entity.setIsRead(cursor.getShort(offset + 13) != 0);
        entity.setIsNotify(cursor.getShort(offset + 14) != 0);
        entity.setIsDelete(cursor.getShort(offset + 15) != 0);
        entity.setReportId(text(cursor, offset + 16));
    }

    /**
     * Because _id is INTEGER PRIMARY KEY, the insert's row id is the key itself. Storing it lets
     * later updates and deletes find the row.
     */
    protected final Long updateKeyAfterInsert(SWeightUnclaim entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(SWeightUnclaim entity) {
        // Gives null both for a null entity and for one that was never inserted.
        return entity != null ? entity.getId() : null;
    }

    public boolean hasKey(SWeightUnclaim entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getId() != null;
    }

    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Column metadata for building queries. The first argument is the ordinal and must equal the
     * cursor offset used in readEntity. The last argument is the column name from createTable.
     * Only Id is flagged as the primary key.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property BatchId = new Property(1, String.class, "batchId", false, "BATCH_ID");
        public static final Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public static final Property DeviceId = new Property(3, String.class, "deviceId", false, "DEVICE_ID");
        public static final Property Weight = new Property(4, Float.TYPE, "weight", false, "WEIGHT");
        public static final Property Timestamp = new Property(5, Long.TYPE, "timestamp", false, "TIMESTAMP");
        public static final Property Upload = new Property(6, Boolean.TYPE, "upload", false, "UPLOAD");
        public static final Property State = new Property(7, Integer.TYPE, "state", false, "STATE");
        /**
         * Long.class rather than Long.TYPE marks this column as nullable, matching the conditional
         * bind at index 9.
         */
        public static final Property CreateTime = new Property(8, Long.class, "createTime", false, "CREATE_TIME");
        public static final Property ExtendData = new Property(9, String.class, "extendData", false, "EXTEND_DATA");
        public static final Property AutoClaimUserId = new Property(10, String.class, "autoClaimUserId", false, "AUTO_CLAIM_USER_ID");
        public static final Property Pin = new Property(11, String.class, "pin", false, "PIN");
        public static final Property Sensors = new Property(12, String.class, "sensors", false, "SENSORS");
        public static final Property IsRead = new Property(13, Boolean.TYPE, "isRead", false, "IS_READ");
        public static final Property IsNotify = new Property(14, Boolean.TYPE, "isNotify", false, "IS_NOTIFY");
        public static final Property IsDelete = new Property(15, Boolean.TYPE, "isDelete", false, "IS_DELETE");
        public static final Property ReportId = new Property(16, String.class, "reportId", false, "REPORT_ID");
    }
}
