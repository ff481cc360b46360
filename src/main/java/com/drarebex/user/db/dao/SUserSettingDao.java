/*
 * Maps SUserSetting objects to the SUSER_SETTING table for greenDAO. The key is a text id that the
 * caller supplies, not a SQLite rowid. createTable and dropTable issue the DDL, and AbstractDao
 * calls bindValues for writes and readEntity or readKey for reads. Each Property ordinal equals
 * the column's place in the table and its cursor offset.
 */
package com.drarebex.user.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.user.db.model.SUserSetting;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table of SUserSetting in the user database, keyed by the setting's id.
 */
public class SUserSettingDao extends AbstractDao<SUserSetting, String> {

    public static final String TABLENAME = "SUSER_SETTING";

    public static class Properties {
        /**
         * The key column is ID, upper-cased like the rest, not _id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property SettingKey = new Property(2, String.class, "settingKey", false, "SETTING_KEY");
        public final static Property SettingValue = new Property(3, String.class, "settingValue", false, "SETTING_VALUE");
        /**
         * UPLOAD comes before UPDATE_TIME, so they use bind positions 5 and 6 and cursor offsets 4
         * and 5.
         */
        public final static Property Upload = new Property(4, boolean.class, "upload", false, "UPLOAD");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public SUserSettingDao(DaoConfig config) {
        super(config);
    }

    public SUserSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ID is TEXT PRIMARY KEY NOT NULL with no AUTOINCREMENT, so SQLite never generates a key and
     * every row must arrive with its id. The other three text columns may be NULL; UPLOAD and
     * UPDATE_TIME may not.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUSER_SETTING\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"USER_ID\" TEXT," +
                "\"SETTING_KEY\" TEXT," +
                "\"SETTING_VALUE\" TEXT," +
                "\"UPLOAD\" INTEGER NOT NULL," +
                "\"UPDATE_TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUSER_SETTING\"");
    }

    /**
     * Must stay identical to the SQLiteStatement overload below. clearBindings runs first so a
     * reused statement cannot carry a string from the previous entity into a column whose field is
     * now null.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SUserSetting entity) {
        stmt.clearBindings();
        String id = entity.getId();
        // A null id leaves parameter 1 NULL, and because ID is NOT NULL the insert then fails with
        // a constraint error rather than getting a generated key.
        if (id != null) {
            stmt.bindString(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String settingKey = entity.getSettingKey();
        if (settingKey != null) {
            stmt.bindString(3, settingKey);
        }
        String settingValue = entity.getSettingValue();
        if (settingValue != null) {
            stmt.bindString(4, settingValue);
        }
        // true is written as 1 and false as 0.
        stmt.bindLong(5, entity.getUpload() ? 1L : 0L);
        stmt.bindLong(6, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SUserSetting entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String settingKey = entity.getSettingKey();
        if (settingKey != null) {
            stmt.bindString(3, settingKey);
        }
        String settingValue = entity.getSettingValue();
        if (settingValue != null) {
            stmt.bindString(4, settingValue);
        }
        stmt.bindLong(5, entity.getUpload() ? 1L : 0L);
        stmt.bindLong(6, entity.getUpdateTime());
    }

    /**
     * Reads the key as text at the entity's first column; a NULL column gives null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    /**
     * Argument order follows SUserSetting's six-parameter constructor, and any non-zero UPLOAD
     * reads as true.
     */
    @Override
    public SUserSetting readEntity(Cursor cursor, int offset) {
        return new SUserSetting(
                cursor.isNull(offset) ? null : cursor.getString(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getShort(offset + 4) != 0,
                cursor.getLong(offset + 5)
        );
    }

    /**
     * Refreshes an existing instance in place from the row at offset, keeping the object's
     * identity.
     */
    @Override
    public void readEntity(Cursor cursor, SUserSetting entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSettingKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSettingValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpload(cursor.getShort(offset + 4) != 0);
        entity.setUpdateTime(cursor.getLong(offset + 5));
    }

    /**
     * The text key is not the rowid, so rowId is ignored and the id the entity was inserted with
     * is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(SUserSetting entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(SUserSetting entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Throws NullPointerException for a null entity, unlike getKey.
     */
    @Override
    public boolean hasKey(SUserSetting entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
