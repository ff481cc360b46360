/*
 * Maps ReminderAlarms objects to the REMINDER_ALARMS SQLite table for greenDAO's AbstractDao base
 * class, which drives inserts, updates, loads and deletes and calls the hooks here. The key is the
 * nullable Long alarmId, stored in _id. The field named id is an ordinary TEXT column called ID
 * and plays no part in keying. The twelve columns are fixed by createTable. Their order must agree
 * with the Properties ordinals, the 1-based positions in bindValues and the offset+n indexes in
 * both readEntity methods. All columns except STATUS are TEXT; status is an Integer kept in an
 * INTEGER column.
 */
package com.drarebex.movinglife.compatible.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.movinglife.compatible.db.model.ReminderAlarms;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Extends the raw AbstractDao type, so the base class passes entities and keys as Object. The
 * Object overloads in this class cast to ReminderAlarms and delegate to the typed versions. Any
 * other entity type fails with ClassCastException.
 */
public class ReminderAlarmsDao extends AbstractDao {
    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "REMINDER_ALARMS";

    @Override
    public Object getKey(Object entity) {
        return getKey((ReminderAlarms) entity);
    }

    @Override
    public boolean hasKey(Object entity) {
        return hasKey((ReminderAlarms) entity);
    }

    /**
     * The first argument of each Property is its column ordinal, not its place in this
     * alphabetical list. For example, AlarmId is 0, Id is 6 and Status is 11, the last column. The
     * last argument is the SQL column name.
     */
    public static class Properties {
        /**
         * AlarmId, not Id, is the primary key property mapped to _id.
         */
        public static final Property AlarmId = new Property(0, Long.class, "alarmId", true, "_id");
        public static final Property ClockId = new Property(1, String.class, "clockId", false, "CLOCK_ID");
        public static final Property CreateTime = new Property(2, String.class, "createTime", false, "CREATE_TIME");
        public static final Property DeviceId = new Property(3, String.class, "deviceId", false, "DEVICE_ID");
        public static final Property Hour = new Property(4, String.class, "hour", false, "HOUR");
        /**
         * This String id is stored in the separate ID column at ordinal 6. Queries on
         * Properties.Id filter that text column, not the row key.
         */
        public static final Property Id = new Property(6, String.class, "id", false, "ID");
        public static final Property Minute = new Property(5, String.class, "minute", false, "MINUTE");
        public static final Property Serial = new Property(7, String.class, "serial", false, "SERIAL");
        public static final Property Sound = new Property(8, String.class, "sound", false, "SOUND");
        /**
         * Status is the only non-String, non-key property. Its Integer type matches the INTEGER
         * column and the getInt and bindLong calls below.
         */
        public static final Property Status = new Property(11, Integer.class, "status", false, "STATUS");
        public static final Property UserId = new Property(9, String.class, "userId", false, "USER_ID");
        public static final Property Week = new Property(10, String.class, "week", false, "WEEK");
    }

    public ReminderAlarmsDao(DaoConfig daoDatabase) {
        super(daoDatabase);
    }

    public ReminderAlarmsDao(DaoConfig daoDatabase, DaoSession daoSession) {
        super(daoDatabase, daoSession);
    }

    /**
     * Returns alarmId, not the String id. The result is null both for a null entity and for one
     * that has not been inserted yet.
     */
    public Long getKey(ReminderAlarms reminderAlarms) {
        if (reminderAlarms != null) {
            return reminderAlarms.getAlarmId();
        }
        return null;
    }

    /**
     * There is no null check here, so a null entity throws NullPointerException. A false result
     * means alarmId is unset, for example before the first insert.
     */
    public boolean hasKey(ReminderAlarms reminderAlarms) {
        return reminderAlarms.getAlarmId() != null;
    }

    /**
     * Returning true tells the base class that ReminderAlarms instances may be changed in place,
     * for example by writing the generated alarmId back after insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset. A NULL there yields null instead of being read as a
        // number.
        return cursor.isNull(offset) ? null : Long.valueOf(cursor.getLong(offset));
    }

    /**
     * Refills an existing entity from the current cursor row, sending column offset+n to field n.
     * With offset 0, alarmId comes from column 0, the text id from column 6 and status from column
     * 11. A NULL column sets its field to null, overwriting earlier values.
     */
    public void readEntity(Cursor cursor, ReminderAlarms entity, int offset) {
        Integer num = null;
        entity.setAlarmId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setClockId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHour(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMinute(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSerial(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSound(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWeek(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // Status is read with getInt only when the column is not NULL, so a missing status stays
        // null rather than becoming 0.
        if (!cursor.isNull(offset + 11)) {
            num = Integer.valueOf(cursor.getInt(offset + 11));
        }
        entity.setStatus(num);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (ReminderAlarms) entity, offset);
    }

    /**
     * Because _id is INTEGER PRIMARY KEY, the row id SQLite returns is the _id value. It is stored
     * in alarmId, leaving the String id unchanged. For example, rowId 5 sets alarmId to 5 and
     * returns 5 as the key.
     */
    protected final Long updateKeyAfterInsert(ReminderAlarms reminderAlarms, long rowId) {
        reminderAlarms.setAlarmId(rowId);
        return Long.valueOf(rowId);
    }

    /**
     * ifNotExists adds IF NOT EXISTS, so an existing table is left unchanged instead of raising
     * an error.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // STATUS is the only INTEGER column after _id. Adding or moving a column here means
        // changing Properties, both bindValues methods, both readEntity methods and the
        // ReminderAlarms constructor call together.
        db.execSQL("CREATE TABLE " + constraint + "\"REMINDER_ALARMS\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"CLOCK_ID\" TEXT,\"CREATE_TIME\" TEXT,\"DEVICE_ID\" TEXT,\"HOUR\" TEXT,\"MINUTE\" TEXT,\"ID\" TEXT,\"SERIAL\" TEXT,\"SOUND\" TEXT,\"USER_ID\" TEXT,\"WEEK\" TEXT,\"STATUS\" INTEGER);");
    }

    /**
     * ifExists adds IF EXISTS, so dropping a missing table does not fail.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMINDER_ALARMS\"");
    }

    /**
     * The base class may bind either an Android SQLiteStatement or greenDAO's DatabaseStatement
     * wrapper. Each Object overload casts the entity and forwards it to the matching typed method.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (ReminderAlarms) entity);
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (ReminderAlarms) entity);
    }

    /**
     * Bind positions are the property ordinal plus one: alarmId goes to 1, the text id to 7 and
     * status to 12. clearBindings comes first because a statement can be reused. Without it, a
     * field that is null now would keep the previous entity's value instead of becoming NULL.
     */
    protected final void bindValues(SQLiteStatement stmt, ReminderAlarms entity) {
        stmt.clearBindings();
        Long alarmId = entity.getAlarmId();
        // A null alarmId leaves position 1 as NULL, so on insert SQLite assigns the next _id.
        if (alarmId != null) {
            stmt.bindLong(1, alarmId.longValue());
        }

        String clockId = entity.getClockId();
        if (clockId != null) {
            stmt.bindString(2, clockId);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }

        String hour = entity.getHour();
        if (hour != null) {
            stmt.bindString(5, hour);
        }

        String minute = entity.getMinute();
        if (minute != null) {
            stmt.bindString(6, minute);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(7, id);
        }

        String serial = entity.getSerial();
        if (serial != null) {
            stmt.bindString(8, serial);
        }

        String sound = entity.getSound();
        if (sound != null) {
            stmt.bindString(9, sound);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }

        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(11, week);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            // Widens the int to long because the statement binds integers only as long. The stored
            // value is the same number.
            stmt.bindLong(12, (long) status.intValue());
        }
    }

    /**
     * Binds exactly as the SQLiteStatement overload does, but for the DatabaseStatement type, so
     * the two must be changed together.
     */
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ReminderAlarms entity) {
        stmt.clearBindings();
        Long alarmId = entity.getAlarmId();
        if (alarmId != null) {
            stmt.bindLong(1, alarmId.longValue());
        }

        String clockId = entity.getClockId();
        if (clockId != null) {
            stmt.bindString(2, clockId);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(4, deviceId);
        }

        String hour = entity.getHour();
        if (hour != null) {
            stmt.bindString(5, hour);
        }

        String minute = entity.getMinute();
        if (minute != null) {
            stmt.bindString(6, minute);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(7, id);
        }

        String serial = entity.getSerial();
        if (serial != null) {
            stmt.bindString(8, serial);
        }

        String sound = entity.getSound();
        if (sound != null) {
            stmt.bindString(9, sound);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }

        String week = entity.getWeek();
        if (week != null) {
            stmt.bindString(11, week);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(12, (long) status.intValue());
        }
    }

    @Override
    public ReminderAlarms readEntity(Cursor cursor, int offset) {
        Long v1 = cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
        String v2 = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        String v3 = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        String v4 = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        String v5 = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        String v6 = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        String v7 = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        String v8 = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        String v9 = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        String v10 = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        String v11 = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        // Status is the only column read as Integer. The NULL check keeps a missing value from
        // becoming 0.
        Integer v12 = cursor.isNull(offset + 11) ? null : Integer.valueOf(cursor.getInt(offset + 11));

        ReminderAlarms entity = new ReminderAlarms(v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12);
        return entity;
    }

    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((ReminderAlarms) entity, rowId);
    }
}
