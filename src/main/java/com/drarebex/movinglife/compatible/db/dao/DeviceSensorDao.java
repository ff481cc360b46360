/*
 * Maps DeviceSensor objects to rows of DEVICE_SENSOR and back for greenDAO: Properties names the
 * twelve columns by position, createTable and dropTable manage the schema, the bindValues pair
 * writes an entity into a statement, and the readEntity pair rebuilds one from a cursor. All of
 * them share one column order, 0 to 11, so changing a column means changing Properties, the CREATE
 * statement, both bindValues and both readEntity together. The key is the SQLite row id, which the
 * database assigns when the entity has none and which is copied back after insert.
 */
package com.drarebex.movinglife.compatible.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.dbgreendao.model.DeviceSensor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_SENSOR" of the legacy database. Keyed by the row id _id.
 */
public class DeviceSensorDao extends AbstractDao<DeviceSensor, Long> {

    public static final String TABLENAME = "DEVICE_SENSOR";

    /**
     * Column descriptors in table order; the first number is the position used by the cursor
     * offsets below, and only Id is marked as the primary key.
     */
    public static class Properties {
        /**
         * Boxed Long so that an unsaved entity can carry null, which lets AUTOINCREMENT pick the
         * id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Pin = new Property(4, String.class, "pin", false, "PIN");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property Sensors = new Property(6, String.class, "sensors", false, "SENSORS");
        /**
         * The primitive int properties (DeviceType, IsUsed, MaxCount, IsOnLine) match NOT NULL
         * columns, so they are always bound and read without a null check.
         */
        public final static Property DeviceType = new Property(7, int.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property IsUsed = new Property(8, int.class, "isUsed", false, "IS_USED");
        public final static Property CreateTimeStamp = new Property(9, Long.class, "createTimeStamp", false, "CREATE_TIME_STAMP");
        public final static Property MaxCount = new Property(10, int.class, "maxCount", false, "MAX_COUNT");
        public final static Property IsOnLine = new Property(11, int.class, "isOnLine", false, "IS_ON_LINE");
    }

    public DeviceSensorDao(DaoConfig config) {
        super(config);
    }

    public DeviceSensorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // where the table already exists does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_SENSOR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"DEVICE_ID\" TEXT," + // 1: deviceId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"NAME\" TEXT," + // 3: name
                "\"PIN\" TEXT," + // 4: pin
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"SENSORS\" TEXT," + // 6: sensors
                "\"DEVICE_TYPE\" INTEGER NOT NULL," + // 7: deviceType
                "\"IS_USED\" INTEGER NOT NULL," + // 8: isUsed
                "\"CREATE_TIME_STAMP\" INTEGER," + // 9: createTimeStamp
                "\"MAX_COUNT\" INTEGER NOT NULL," + // 10: maxCount
                "\"IS_ON_LINE\" INTEGER NOT NULL);"); // 11: isOnLine
    }

    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping an absent table raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_SENSOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceSensor entity) {
        // Clearing first matters because null fields are skipped rather than bound; without it a
        // reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();

        // Statement indices are 1-based, one more than the Properties position: id goes to 1,
        // deviceId to 2, and so on up to isOnLine at 12. A null id leaves slot 1 NULL, so the
        // database assigns the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String pin = entity.getPin();
        if (pin != null) {
            stmt.bindString(5, pin);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }

        String sensors = entity.getSensors();
        if (sensors != null) {
            stmt.bindString(7, sensors);
        }
        stmt.bindLong(8, entity.getDeviceType());
        stmt.bindLong(9, entity.getIsUsed());

        Long createTimeStamp = entity.getCreateTimeStamp();
        if (createTimeStamp != null) {
            stmt.bindLong(10, createTimeStamp);
        }
        stmt.bindLong(11, entity.getMaxCount());
        stmt.bindLong(12, entity.getIsOnLine());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceSensor entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; the
        // two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String pin = entity.getPin();
        if (pin != null) {
            stmt.bindString(5, pin);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }

        String sensors = entity.getSensors();
        if (sensors != null) {
            stmt.bindString(7, sensors);
        }
        stmt.bindLong(8, entity.getDeviceType());
        stmt.bindLong(9, entity.getIsUsed());

        Long createTimeStamp = entity.getCreateTimeStamp();
        if (createTimeStamp != null) {
            stmt.bindLong(10, createTimeStamp);
        }
        stmt.bindLong(11, entity.getMaxCount());
        stmt.bindLong(12, entity.getIsOnLine());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset is where those columns begin in
        // the cursor, so the same code can read a row whose columns do not start at position 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeviceSensor readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-arguments constructor in column order. Nullable
        // columns turn SQL NULL into null, while the NOT NULL int columns are read directly.
        DeviceSensor entity = new DeviceSensor( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pin
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sensors
            cursor.getInt(offset + 7), // deviceType
            cursor.getInt(offset + 8), // isUsed
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // createTimeStamp
            cursor.getInt(offset + 10), // maxCount
            cursor.getInt(offset + 11) // isOnLine
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceSensor entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor call
        // above, so both readers must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPin(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSensors(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeviceType(cursor.getInt(offset + 7));
        entity.setIsUsed(cursor.getInt(offset + 8));
        entity.setCreateTimeStamp(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setMaxCount(cursor.getInt(offset + 10));
        entity.setIsOnLine(cursor.getInt(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(DeviceSensor entity, long rowId) {
        // Writes the generated row id back into the entity so the object now carries its key; for
        // example, inserting an entity with a null id into an empty table sets its id to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DeviceSensor entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceSensor entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws; a null id means the
        // entity has no row id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
