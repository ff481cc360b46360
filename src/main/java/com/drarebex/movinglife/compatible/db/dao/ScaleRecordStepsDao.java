/*
 * Stores ScaleRecordSteps objects as rows of a SQLite table and reads them back, as the
 * table-specific half of greenDAO's AbstractDao. Each row holds an auto-increment id, a send flag,
 * user and device ids, a sensors text, a timestamp, a batch id, a scale type and twenty text
 * sensor values. createTable and dropTable manage the schema. bindValues copies entity fields into
 * statement parameters by 1-based position, readEntity and readKey copy cursor columns back by
 * 0-based offset, and updateKeyAfterInsert writes the new row id into the entity. The column list,
 * the Properties ordinals, the bind positions and the cursor offsets all follow one column order,
 * so adding or moving a column means changing every one of them together.
 */
package com.drarebex.movinglife.compatible.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.movinglife.compatible.db.model.ScaleRecordSteps;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "SCALE_RECORD_STEPS".
 */
public class ScaleRecordStepsDao extends AbstractDao<ScaleRecordSteps, Long> {

    /**
     * The same table name is also written out as a literal in createTable and dropTable rather
     * than taken from this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "SCALE_RECORD_STEPS";

    /**
     * Properties of entity ScaleRecordSteps.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal is the column's position in the CREATE TABLE list and the cursor
         * offset readEntity adds to its base offset. Id is the only property marked as primary
         * key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * IsSend is an Integer stored in an INTEGER column. It is bound with bindLong and read
         * back with getInt, so values outside the int range would not survive a round trip.
         */
        public final static Property IsSend = new Property(1, Integer.class, "IsSend", false, "IS_SEND");
        public final static Property UserId = new Property(2, String.class, "UserId", false, "USER_ID");
        public final static Property DeviceId = new Property(3, String.class, "DeviceId", false, "DEVICE_ID");
        public final static Property Sensors = new Property(4, String.class, "Sensors", false, "SENSORS");
        /**
         * Timestamp is one of the three columns in the unique index, together with UserId (ordinal
         * 2) and ScaleType (ordinal 7).
         */
        public final static Property Timestamp = new Property(5, Long.class, "Timestamp", false, "TIMESTAMP");
        public final static Property BatchId = new Property(6, String.class, "BatchId", false, "BATCH_ID");
        public final static Property ScaleType = new Property(7, Integer.class, "ScaleType", false, "SCALE_TYPE");
        /**
         * The twenty sensor values take ordinals 8 to 27. Their Java property names start in lower
         * case, unlike the fields above. The column name is the upper-case form; for example,
         * sensorValue_07 has ordinal 14 and maps to column SENSOR_VALUE_07.
         */
        public final static Property SensorValue_01 = new Property(8, String.class, "sensorValue_01", false, "SENSOR_VALUE_01");
        public final static Property SensorValue_02 = new Property(9, String.class, "sensorValue_02", false, "SENSOR_VALUE_02");
        public final static Property SensorValue_03 = new Property(10, String.class, "sensorValue_03", false, "SENSOR_VALUE_03");
        public final static Property SensorValue_04 = new Property(11, String.class, "sensorValue_04", false, "SENSOR_VALUE_04");
        public final static Property SensorValue_05 = new Property(12, String.class, "sensorValue_05", false, "SENSOR_VALUE_05");
        public final static Property SensorValue_06 = new Property(13, String.class, "sensorValue_06", false, "SENSOR_VALUE_06");
        public final static Property SensorValue_07 = new Property(14, String.class, "sensorValue_07", false, "SENSOR_VALUE_07");
        public final static Property SensorValue_08 = new Property(15, String.class, "sensorValue_08", false, "SENSOR_VALUE_08");
        public final static Property SensorValue_09 = new Property(16, String.class, "sensorValue_09", false, "SENSOR_VALUE_09");
        public final static Property SensorValue_10 = new Property(17, String.class, "sensorValue_10", false, "SENSOR_VALUE_10");
        public final static Property SensorValue_11 = new Property(18, String.class, "sensorValue_11", false, "SENSOR_VALUE_11");
        public final static Property SensorValue_12 = new Property(19, String.class, "sensorValue_12", false, "SENSOR_VALUE_12");
        public final static Property SensorValue_13 = new Property(20, String.class, "sensorValue_13", false, "SENSOR_VALUE_13");
        public final static Property SensorValue_14 = new Property(21, String.class, "sensorValue_14", false, "SENSOR_VALUE_14");
        public final static Property SensorValue_15 = new Property(22, String.class, "sensorValue_15", false, "SENSOR_VALUE_15");
        public final static Property SensorValue_16 = new Property(23, String.class, "sensorValue_16", false, "SENSOR_VALUE_16");
        public final static Property SensorValue_17 = new Property(24, String.class, "sensorValue_17", false, "SENSOR_VALUE_17");
        public final static Property SensorValue_18 = new Property(25, String.class, "sensorValue_18", false, "SENSOR_VALUE_18");
        public final static Property SensorValue_19 = new Property(26, String.class, "sensorValue_19", false, "SENSOR_VALUE_19");
        public final static Property SensorValue_20 = new Property(27, String.class, "sensorValue_20", false, "SENSOR_VALUE_20");
    }


    /**
     * Builds the DAO from a table configuration alone, with no session passed to the base class.
     */
    public ScaleRecordStepsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes both the table configuration and the owning session on to AbstractDao.
     */
    public ScaleRecordStepsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The one prefix is reused for both the table and the index. With ifNotExists true,
        // repeated calls leave an existing schema alone. With false, the CREATE TABLE fails if the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, 0 to 27, which is the order bindValues and
        // readEntity depend on. Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns a
        // new id when the insert leaves it NULL and does not reuse ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SCALE_RECORD_STEPS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_SEND\" INTEGER," + // 1: IsSend
                "\"USER_ID\" TEXT," + // 2: UserId
                "\"DEVICE_ID\" TEXT," + // 3: DeviceId
                "\"SENSORS\" TEXT," + // 4: Sensors
                "\"TIMESTAMP\" INTEGER," + // 5: Timestamp
                "\"BATCH_ID\" TEXT," + // 6: BatchId
                "\"SCALE_TYPE\" INTEGER," + // 7: ScaleType
                "\"SENSOR_VALUE_01\" TEXT," + // 8: sensorValue_01
                "\"SENSOR_VALUE_02\" TEXT," + // 9: sensorValue_02
                "\"SENSOR_VALUE_03\" TEXT," + // 10: sensorValue_03
                "\"SENSOR_VALUE_04\" TEXT," + // 11: sensorValue_04
                "\"SENSOR_VALUE_05\" TEXT," + // 12: sensorValue_05
                "\"SENSOR_VALUE_06\" TEXT," + // 13: sensorValue_06
                "\"SENSOR_VALUE_07\" TEXT," + // 14: sensorValue_07
                "\"SENSOR_VALUE_08\" TEXT," + // 15: sensorValue_08
                "\"SENSOR_VALUE_09\" TEXT," + // 16: sensorValue_09
                "\"SENSOR_VALUE_10\" TEXT," + // 17: sensorValue_10
                "\"SENSOR_VALUE_11\" TEXT," + // 18: sensorValue_11
                "\"SENSOR_VALUE_12\" TEXT," + // 19: sensorValue_12
                "\"SENSOR_VALUE_13\" TEXT," + // 20: sensorValue_13
                "\"SENSOR_VALUE_14\" TEXT," + // 21: sensorValue_14
                "\"SENSOR_VALUE_15\" TEXT," + // 22: sensorValue_15
                "\"SENSOR_VALUE_16\" TEXT," + // 23: sensorValue_16
                "\"SENSOR_VALUE_17\" TEXT," + // 24: sensorValue_17
                "\"SENSOR_VALUE_18\" TEXT," + // 25: sensorValue_18
                "\"SENSOR_VALUE_19\" TEXT," + // 26: sensorValue_19
                "\"SENSOR_VALUE_20\" TEXT);"); // 27: sensorValue_20
        // 创建 userId、timestamp 与 scaleType 唯一索引
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SCALE_RECORD_STEPS_USER_ID_TIMESTAMP_SCALE_TYPE" +
                " ON \"SCALE_RECORD_STEPS\""+
                " (\"USER_ID\" ASC,\"TIMESTAMP\" ASC,\"SCALE_TYPE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with the table, so the unique index needs no
        // separate statement. With ifExists false, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCALE_RECORD_STEPS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScaleRecordSteps entity) {
        // Statements may be reused across entities, and clearBindings resets every parameter to
        // NULL. Each field below binds only when it is non-null, so without this reset a null
        // field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Parameter positions are 1-based and equal ordinal plus one, so id (ordinal 0) goes to
        // position 1. A null id leaves the parameter NULL, so the AUTOINCREMENT column receives a
        // fresh value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The Integer is widened to long for bindLong. A null send flag is stored as NULL, not 0.
        Integer IsSend = entity.getIsSend();
        if (IsSend != null) {
            stmt.bindLong(2, IsSend);
        }
 
        // A null UserId is stored as NULL. SQLite treats NULLs as distinct in a unique index, so
        // rows with a null user id, timestamp or scale type are never rejected as duplicates by
        // the index.
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(3, UserId);
        }
 
        String DeviceId = entity.getDeviceId();
        if (DeviceId != null) {
            stmt.bindString(4, DeviceId);
        }
 
        String Sensors = entity.getSensors();
        if (Sensors != null) {
            stmt.bindString(5, Sensors);
        }
 
        // The timestamp goes to position 6 (ordinal 5). Two rows with the same user id, timestamp
        // and scale type break the unique index: a plain insert fails, while an insert-or-replace
        // deletes the older row.
        Long Timestamp = entity.getTimestamp();
        if (Timestamp != null) {
            stmt.bindLong(6, Timestamp);
        }
 
        String BatchId = entity.getBatchId();
        if (BatchId != null) {
            stmt.bindString(7, BatchId);
        }
 
        // ScaleType, ordinal 7, binds at position 8. It is the last of the three indexed columns.
        Integer ScaleType = entity.getScaleType();
        if (ScaleType != null) {
            stmt.bindLong(8, ScaleType);
        }
 
        // Each sensor value binds at its ordinal plus one; for example, sensorValue_01 has ordinal
        // 8 and binds at position 9.
        String sensorValue_01 = entity.getSensorValue_01();
        if (sensorValue_01 != null) {
            stmt.bindString(9, sensorValue_01);
        }
 
        String sensorValue_02 = entity.getSensorValue_02();
        if (sensorValue_02 != null) {
            stmt.bindString(10, sensorValue_02);
        }
 
        String sensorValue_03 = entity.getSensorValue_03();
        if (sensorValue_03 != null) {
            stmt.bindString(11, sensorValue_03);
        }
 
        String sensorValue_04 = entity.getSensorValue_04();
        if (sensorValue_04 != null) {
            stmt.bindString(12, sensorValue_04);
        }
 
        String sensorValue_05 = entity.getSensorValue_05();
        if (sensorValue_05 != null) {
            stmt.bindString(13, sensorValue_05);
        }
 
        String sensorValue_06 = entity.getSensorValue_06();
        if (sensorValue_06 != null) {
            stmt.bindString(14, sensorValue_06);
        }
 
        String sensorValue_07 = entity.getSensorValue_07();
        if (sensorValue_07 != null) {
            stmt.bindString(15, sensorValue_07);
        }
 
        String sensorValue_08 = entity.getSensorValue_08();
        if (sensorValue_08 != null) {
            stmt.bindString(16, sensorValue_08);
        }
 
        String sensorValue_09 = entity.getSensorValue_09();
        if (sensorValue_09 != null) {
            stmt.bindString(17, sensorValue_09);
        }
 
        String sensorValue_10 = entity.getSensorValue_10();
        if (sensorValue_10 != null) {
            stmt.bindString(18, sensorValue_10);
        }
 
        String sensorValue_11 = entity.getSensorValue_11();
        if (sensorValue_11 != null) {
            stmt.bindString(19, sensorValue_11);
        }
 
        String sensorValue_12 = entity.getSensorValue_12();
        if (sensorValue_12 != null) {
            stmt.bindString(20, sensorValue_12);
        }
 
        String sensorValue_13 = entity.getSensorValue_13();
        if (sensorValue_13 != null) {
            stmt.bindString(21, sensorValue_13);
        }
 
        String sensorValue_14 = entity.getSensorValue_14();
        if (sensorValue_14 != null) {
            stmt.bindString(22, sensorValue_14);
        }
 
        String sensorValue_15 = entity.getSensorValue_15();
        if (sensorValue_15 != null) {
            stmt.bindString(23, sensorValue_15);
        }
 
        String sensorValue_16 = entity.getSensorValue_16();
        if (sensorValue_16 != null) {
            stmt.bindString(24, sensorValue_16);
        }
 
        String sensorValue_17 = entity.getSensorValue_17();
        if (sensorValue_17 != null) {
            stmt.bindString(25, sensorValue_17);
        }
 
        String sensorValue_18 = entity.getSensorValue_18();
        if (sensorValue_18 != null) {
            stmt.bindString(26, sensorValue_18);
        }
 
        String sensorValue_19 = entity.getSensorValue_19();
        if (sensorValue_19 != null) {
            stmt.bindString(27, sensorValue_19);
        }
 
        // sensorValue_20 at position 28 is the last parameter, which matches the 28 columns of the
        // table.
        String sensorValue_20 = entity.getSensorValue_20();
        if (sensorValue_20 != null) {
            stmt.bindString(28, sensorValue_20);
        }
    }

    /**
     * This overload does the same binding for a plain Android SQLiteStatement. Its positions and
     * null handling must stay identical to the DatabaseStatement overload above, or the two paths
     * would write different rows for the same entity.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ScaleRecordSteps entity) {
        // Clears earlier bindings for the same reason as in the other overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer IsSend = entity.getIsSend();
        if (IsSend != null) {
            stmt.bindLong(2, IsSend);
        }
 
        String UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindString(3, UserId);
        }
 
        String DeviceId = entity.getDeviceId();
        if (DeviceId != null) {
            stmt.bindString(4, DeviceId);
        }
 
        String Sensors = entity.getSensors();
        if (Sensors != null) {
            stmt.bindString(5, Sensors);
        }
 
        Long Timestamp = entity.getTimestamp();
        if (Timestamp != null) {
            stmt.bindLong(6, Timestamp);
        }
 
        String BatchId = entity.getBatchId();
        if (BatchId != null) {
            stmt.bindString(7, BatchId);
        }
 
        Integer ScaleType = entity.getScaleType();
        if (ScaleType != null) {
            stmt.bindLong(8, ScaleType);
        }
 
        String sensorValue_01 = entity.getSensorValue_01();
        if (sensorValue_01 != null) {
            stmt.bindString(9, sensorValue_01);
        }
 
        String sensorValue_02 = entity.getSensorValue_02();
        if (sensorValue_02 != null) {
            stmt.bindString(10, sensorValue_02);
        }
 
        String sensorValue_03 = entity.getSensorValue_03();
        if (sensorValue_03 != null) {
            stmt.bindString(11, sensorValue_03);
        }
 
        String sensorValue_04 = entity.getSensorValue_04();
        if (sensorValue_04 != null) {
            stmt.bindString(12, sensorValue_04);
        }
 
        String sensorValue_05 = entity.getSensorValue_05();
        if (sensorValue_05 != null) {
            stmt.bindString(13, sensorValue_05);
        }
 
        String sensorValue_06 = entity.getSensorValue_06();
        if (sensorValue_06 != null) {
            stmt.bindString(14, sensorValue_06);
        }
 
        String sensorValue_07 = entity.getSensorValue_07();
        if (sensorValue_07 != null) {
            stmt.bindString(15, sensorValue_07);
        }
 
        String sensorValue_08 = entity.getSensorValue_08();
        if (sensorValue_08 != null) {
            stmt.bindString(16, sensorValue_08);
        }
 
        String sensorValue_09 = entity.getSensorValue_09();
        if (sensorValue_09 != null) {
            stmt.bindString(17, sensorValue_09);
        }
 
        String sensorValue_10 = entity.getSensorValue_10();
        if (sensorValue_10 != null) {
            stmt.bindString(18, sensorValue_10);
        }
 
        String sensorValue_11 = entity.getSensorValue_11();
        if (sensorValue_11 != null) {
            stmt.bindString(19, sensorValue_11);
        }
 
        String sensorValue_12 = entity.getSensorValue_12();
        if (sensorValue_12 != null) {
            stmt.bindString(20, sensorValue_12);
        }
 
        String sensorValue_13 = entity.getSensorValue_13();
        if (sensorValue_13 != null) {
            stmt.bindString(21, sensorValue_13);
        }
 
        String sensorValue_14 = entity.getSensorValue_14();
        if (sensorValue_14 != null) {
            stmt.bindString(22, sensorValue_14);
        }
 
        String sensorValue_15 = entity.getSensorValue_15();
        if (sensorValue_15 != null) {
            stmt.bindString(23, sensorValue_15);
        }
 
        String sensorValue_16 = entity.getSensorValue_16();
        if (sensorValue_16 != null) {
            stmt.bindString(24, sensorValue_16);
        }
 
        String sensorValue_17 = entity.getSensorValue_17();
        if (sensorValue_17 != null) {
            stmt.bindString(25, sensorValue_17);
        }
 
        String sensorValue_18 = entity.getSensorValue_18();
        if (sensorValue_18 != null) {
            stmt.bindString(26, sensorValue_18);
        }
 
        String sensorValue_19 = entity.getSensorValue_19();
        if (sensorValue_19 != null) {
            stmt.bindString(27, sensorValue_19);
        }
 
        String sensorValue_20 = entity.getSensorValue_20();
        if (sensorValue_20 != null) {
            stmt.bindString(28, sensorValue_20);
        }
    }

    /**
     * The key is the first column of the entity's block in the cursor. A NULL there gives a null
     * key rather than 0, because getLong alone would return a primitive long.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row. offset is the column where this table's block
     * starts, so a query that puts other columns first can still be read; with offset 0, column 5
     * is TIMESTAMP.
     */
    @Override
    public ScaleRecordSteps readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order, 0 to 27, so the ScaleRecordSteps constructor
        // must take its parameters in that same order. Each numeric column is tested with isNull
        // first, because getLong and getInt return primitives and could not give back null for the
        // boxed fields.
        ScaleRecordSteps entity = new ScaleRecordSteps(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // IsSend
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // UserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // DeviceId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Sensors
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // Timestamp
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // BatchId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // ScaleType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sensorValue_01
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sensorValue_02
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // sensorValue_03
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sensorValue_04
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sensorValue_05
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sensorValue_06
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sensorValue_07
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sensorValue_08
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // sensorValue_09
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // sensorValue_10
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // sensorValue_11
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // sensorValue_12
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // sensorValue_13
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // sensorValue_14
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // sensorValue_15
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // sensorValue_16
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // sensorValue_17
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // sensorValue_18
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // sensorValue_19
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // sensorValue_20
        );
        return entity;
    }

    /**
     * Fills an existing instance from the cursor instead of creating one. Every field, including
     * the id, is overwritten, and a NULL column sets the field to null rather than keeping its old
     * value.
     */
    @Override
    public void readEntity(Cursor cursor, ScaleRecordSteps entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsSend(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSensors(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimestamp(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setBatchId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setScaleType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSensorValue_01(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSensorValue_02(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSensorValue_03(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSensorValue_04(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSensorValue_05(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSensorValue_06(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSensorValue_07(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSensorValue_08(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSensorValue_09(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSensorValue_10(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSensorValue_11(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSensorValue_12(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSensorValue_13(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSensorValue_14(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSensorValue_15(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSensorValue_16(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSensorValue_17(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSensorValue_18(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setSensorValue_19(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSensorValue_20(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    /**
     * Called with the row id produced by the insert. Because _id is the integer primary key, the
     * row id and the id column are the same value, so storing it in the entity makes a later
     * hasKey or getKey see the saved row.
     */
    @Override
    protected final Long updateKeyAfterInsert(ScaleRecordSteps entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that has not been inserted yet and so has no
     * id.
     */
    @Override
    public Long getKey(ScaleRecordSteps entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity counts as having a key only when its id is non-null. A value of 0 still counts as
     * a key.
     */
    @Override
    public boolean hasKey(ScaleRecordSteps entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true for every entity, whatever its state; the base class reads this flag.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
