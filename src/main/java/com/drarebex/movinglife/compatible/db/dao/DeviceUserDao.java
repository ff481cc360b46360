/*
 * Maps DeviceUser rows of three text columns, USER_ID, DEVICE_ID and PIN, for greenDAO. The table
 * has no primary key, so every key method returns null or false, and an entity is identified only
 * by its column values. Column positions 0 to 2 are shared by Properties, the CREATE statement,
 * both bindValues and both readEntity.
 */
package com.drarebex.movinglife.compatible.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.movinglife.compatible.db.model.DeviceUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_USER" of the legacy database. The entity has no key: rows are read and inserted as a whole.
 */
public class DeviceUserDao extends AbstractDao<DeviceUser, Void> {

    public static final String TABLENAME = "DEVICE_USER";

    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property Pin = new Property(2, String.class, "pin", false, "PIN");
    }

    public DeviceUserDao(DaoConfig config) {
        super(config);
    }

    public DeviceUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is declared PRIMARY KEY or NOT NULL, so duplicate rows and all-null rows are
        // accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_USER\" (" + //
                "\"USER_ID\" TEXT," + // 0: userId
                "\"DEVICE_ID\" TEXT," + // 1: deviceId
                "\"PIN\" TEXT);"); // 2: pin
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceUser entity) {
        // Bindings are cleared first because a null field is skipped, and the slot should then
        // stay NULL rather than keep a value from the previous entity. Slots 1 to 3 take userId,
        // deviceId and pin.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String pin = entity.getPin();
        if (pin != null) {
            stmt.bindString(3, pin);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceUser entity) {
        // Mirror of the DatabaseStatement overload for the platform statement type.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String pin = entity.getPin();
        if (pin != null) {
            stmt.bindString(3, pin);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read and the cursor is left untouched.
        return null;
    }

    @Override
    public DeviceUser readEntity(Cursor cursor, int offset) {
        // Rebuilds the entity from positions offset to offset + 2 in column order, turning SQL
        // NULL into null.
        DeviceUser entity = new DeviceUser( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // pin
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceUser entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * The SQLite row id produced by the insert is discarded, since the entity has no field to hold
     * it.
     */
    @Override
    protected final Void updateKeyAfterInsert(DeviceUser entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(DeviceUser entity) {
        // Every entity reports the same null key.
        return null;
    }

    @Override
    public boolean hasKey(DeviceUser entity) {
        // Always false, whatever the field values, in line with the missing key column.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
