/*
 * Maps ScaleRecordHrv objects to rows of the SQLite table SCALE_RECORD_HRV through greenDAO's
 * AbstractDao, which calls these hooks when inserting, updating and loading. Writes go through
 * bindValues, which copies the entity's 28 fields into statement parameters 1 to 28. Reads go
 * through readKey and the two readEntity methods, which take the same fields back out of cursor
 * columns offset to offset+27. The Properties ordinals, the column order in createTable, the bind
 * indexes and the cursor offsets all describe one layout and must change together. After an
 * insert, updateKeyAfterInsert writes the new row id into the entity, so getKey and hasKey then
 * report it.
 */
package com.drarebex.movinglife.compatible.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.movinglife.compatible.db.model.ScaleRecordHrv;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "SCALE_RECORD_HRV".
*/
public class ScaleRecordHrvDao extends AbstractDao<ScaleRecordHrv, Long> {

    /**
     * The createTable and dropTable statements spell this table name out as literals rather than
     * building it from this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "SCALE_RECORD_HRV";

    /**
     * Properties of entity ScaleRecordHrv.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. The ordinal equals the cursor offset used by readEntity and is one less
         * than the bind index in bindValues. Id is the only key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * IsSend and ScaleType are Integer properties stored in INTEGER columns, so bindValues
         * widens them with bindLong and readEntity reads them back with getInt.
         */
        public final static Property IsSend = new Property(1, Integer.class, "IsSend", false, "IS_SEND");
        public final static Property UserId = new Property(2, String.class, "UserId", false, "USER_ID");
        public final static Property DeviceId = new Property(3, String.class, "DeviceId", false, "DEVICE_ID");
        public final static Property Sensors = new Property(4, String.class, "Sensors", false, "SENSORS");
        /**
         * Timestamp is a Long that is part of the unique index, together with UserId and
         * ScaleType.
         */
        public final static Property Timestamp = new Property(5, Long.class, "Timestamp", false, "TIMESTAMP");
        public final static Property BatchId = new Property(6, String.class, "BatchId", false, "BATCH_ID");
        public final static Property ScaleType = new Property(7, Integer.class, "ScaleType", false, "SCALE_TYPE");
        /**
         * The twenty sensor values take ordinals 8 to 27 in sequence. For example, SensorValue_20
         * has ordinal 27, reads from cursor offset+27 and binds to parameter 28.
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
        /**
         * This is the last ordinal, so a full row spans 28 columns; any column added must take
         * ordinal 28 and matching slots in every method below.
         */
        public final static Property SensorValue_20 = new Property(27, String.class, "sensorValue_20", false, "SENSOR_VALUE_20");
    }


    /**
     * Passes the table configuration straight to AbstractDao; this form gives the base class no
     * session.
     */
    public ScaleRecordHrvDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument form, but also hands the session to the base class.
     */
    public ScaleRecordHrvDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and the unique index. With ifNotExists true, a
        // second call on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The "_id" column is INTEGER PRIMARY KEY AUTOINCREMENT, so a NULL id on insert makes
        // SQLite assign a new, never-reused row id. The unique index created next rejects a second
        // row with the same UserId, Timestamp and ScaleType. Because SQLite treats NULLs as
        // distinct in unique indexes, rows with any of those three columns NULL never collide.
        db.execSQL("CREATE TABLE " + constraint + "\"SCALE_RECORD_HRV\" (" + //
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
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SCALE_RECORD_HRV_USER_ID_TIMESTAMP_SCALE_TYPE ON \"SCALE_RECORD_HRV\"" +
                " (\"USER_ID\" ASC,\"TIMESTAMP\" ASC,\"SCALE_TYPE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this fails when the table is absent. Dropping the table in SQLite
        // also removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCALE_RECORD_HRV\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScaleRecordHrv entity) {
        // Clearing first matters because greenDAO reuses prepared statements. Every null field
        // below is simply skipped, so without this a null would silently keep the previous
        // entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, that is NULL, which lets the AUTOINCREMENT key
        // pick the id. A set id is written as given and, if that id already exists, a plain insert
        // fails on the primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each field follows the same pattern: bind index = Properties ordinal + 1, and null means
        // skip the bind. Here IsSend has ordinal 1 and goes to parameter 2.
        Integer IsSend = entity.getIsSend();
        if (IsSend != null) {
            stmt.bindLong(2, IsSend);
        }
 
        // UserId is one of the three unique-index columns; with a non-null Timestamp and
        // ScaleType, a repeated combination makes the insert fail.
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
 
        // The Long is unboxed for bindLong only after the null check, so a null Timestamp never
        // throws here.
        Long Timestamp = entity.getTimestamp();
        if (Timestamp != null) {
            stmt.bindLong(6, Timestamp);
        }
 
        String BatchId = entity.getBatchId();
        if (BatchId != null) {
            stmt.bindString(7, BatchId);
        }
 
        // ScaleType is an Integer widened to long for the INTEGER column; the value is unchanged.
        Integer ScaleType = entity.getScaleType();
        if (ScaleType != null) {
            stmt.bindLong(8, ScaleType);
        }
 
        // The sensor values are all strings bound in order. sensorValue_01 has ordinal 8, so it
        // goes to parameter 9, and so on up to sensorValue_20 at 28.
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
 
        // sensorValue_10 has ordinal 17, so its parameter is 18.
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
            // Parameter 28 is the last placeholder for this table; the insert and update
            // statements the base class prepares carry one slot per column.
            stmt.bindString(28, sensorValue_20);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload field for field, through greenDAO's Database
     * abstraction. A change to one overload has to be copied to the other, or the two write paths
     * store different rows.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ScaleRecordHrv entity) {
        // Required for the same reason as in the other overload: a reused statement would
        // otherwise keep stale values for null fields.
        stmt.clearBindings();
 
        // As above, a null id leaves parameter 1 as NULL so SQLite assigns the key.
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
 
        // ScaleType goes to parameter 8 here too; the bind indexes in both overloads must stay
        // identical.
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
 
        // sensorValue_11 has ordinal 18, bound at 19.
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
            // Last binding; its index 28 matches the other overload.
            stmt.bindString(28, sensorValue_20);
        }
    }

    /**
     * Reads only the key column at offset+0. A NULL there yields null rather than the 0 that
     * getLong would return.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScaleRecordHrv readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from one cursor row whose columns start at offset, so a row that
        // holds other columns first can still be read. With offset 5, for example, id is read from
        // column 5 and sensorValue_01 from column 13. Every isNull check keeps SQL NULL as Java
        // null, since getInt, getLong and getString alone cannot tell NULL apart from 0. The
        // arguments must follow the ScaleRecordHrv constructor's parameter order exactly.
        ScaleRecordHrv entity = new ScaleRecordHrv( //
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
        // The entity is returned unattached. Any caching or identity handling is left to the
        // AbstractDao caller.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScaleRecordHrv entity, int offset) {
        // Overwrites an existing entity in place from the row at offset, using the same column
        // order as the constructor-based readEntity. Every field is set, so a NULL column clears a
        // previously held value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsSend(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSensors(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimestamp(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setBatchId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // getInt is used for both Integer fields, IsSend and ScaleType, matching their Integer
        // type in the entity.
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
        // Column offset+27 is the last one read, so the cursor row must hold at least offset+28
        // columns.
        entity.setSensorValue_20(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ScaleRecordHrv entity, long rowId) {
        // rowId is the id of the row just inserted. When the entity had a null id, this is the
        // value SQLite assigned; when the id was set, it is that same id. Storing it lets later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ScaleRecordHrv entity) {
        // A null entity yields null instead of throwing, and so does an entity not yet inserted
        // with a null id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ScaleRecordHrv entity) {
        // Unlike getKey, this reads the id without a null check on the entity. It returns false
        // for an entity that has not been inserted yet, since the id is null until
        // updateKeyAfterInsert sets it.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns true for every entity of this type. This fits the setters that readEntity and
        // updateKeyAfterInsert call on existing instances.
        return true;
    }
    
}
