/*
 * Maps SWeight records to and from the SQLite table SWEIGHT through greenDAO's AbstractDao, with a
 * Long primary key. The bindValues overloads write an entity's 28 fields into statement parameters
 * 1 to 28. createTable and dropTable manage the schema. The readEntity overloads build or refill
 * an entity from a cursor row that starts at a given column offset. The parameter numbers, the
 * column order in the CREATE TABLE text, the cursor offsets and the ordinals in Properties all
 * follow one order, so a column that is added or moved must be changed in all four places
 * together. After an insert, the generated row id is written back into the entity as its key.
 */
package com.drarebex.weight.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.weight.db.model.SWeight;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * The key type is Long, so an entity with no stored row yet can carry a null id.
 */
public class SWeightDao extends AbstractDao<SWeight, Long> {

    /**
     * The same table name is written literally in the SQL built by createTable and dropTable.
     */
    public static final String TABLENAME = "SWEIGHT";


    public SWeightDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session through to AbstractDao, unlike the single-argument constructor above.
     */
    public SWeightDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * Fills an insert or update statement from the entity. clearBindings runs first so that any
     * nullable field skipped below goes in as NULL instead of keeping the value bound for the
     * previous entity on a reused statement.
     */
    protected final void bindValues(DatabaseStatement statement, SWeight entity) {
        statement.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound. On insert, SQLite's INTEGER PRIMARY KEY
        // AUTOINCREMENT then picks the next row id.
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }

        String text = entity.getBatchId();
        if (text != null) {
            statement.bindString(2, text);
        }

        text = entity.getUserId();
        if (text != null) {
            statement.bindString(3, text);
        }

        // Primitive fields are bound with no null check, which matches the NOT NULL columns in
        // createTable.
        statement.bindLong(4, entity.getTimestamp());
        // The boolean is stored as 1 for true and 0 for false. readEntity turns any nonzero value
        // back into true.
        statement.bindLong(5, (long) (entity.getUpload() ? 1 : 0));
        text = entity.getDeviceId();
        if (text != null) {
            statement.bindString(6, text);
        }

        text = entity.getSensors();
        if (text != null) {
            statement.bindString(7, text);
        }

        // Float fields are widened to double for the REAL columns. readEntity narrows them back
        // with getFloat, so a value like 72.5f round-trips unchanged.
        statement.bindDouble(8, (double) entity.getWeight());
        statement.bindDouble(9, (double) entity.getBmi());
        // No cast here, because lfRfImpedance is declared as Double.TYPE in Properties, unlike the
        // other impedance fields, which are Float.TYPE.
        statement.bindDouble(10, entity.getLfRfImpedance());
        statement.bindDouble(11, (double) entity.getLhRhImpedance());
        statement.bindDouble(12, (double) entity.getLhLfImpedance());
        statement.bindDouble(13, (double) entity.getLhRfImpedance());
        statement.bindDouble(14, (double) entity.getRhLfImpedance());
        statement.bindDouble(15, (double) entity.getRhRfImpedance());
        statement.bindDouble(16, (double) entity.getFat());
        statement.bindDouble(17, (double) entity.getMoisture());
        statement.bindDouble(18, (double) entity.getMuscle());
        statement.bindDouble(19, (double) entity.getBone());
        statement.bindDouble(20, (double) entity.getBmr());
        statement.bindDouble(21, (double) entity.getAmr());
        // The int fields are widened to long for the INTEGER columns BODY_SCORE, DIVISION and
        // HEART_RATE.
        statement.bindLong(22, (long) entity.getBodyScore());
        statement.bindLong(23, (long) entity.getDivision());
        statement.bindLong(24, (long) entity.getHeartRate());
        text = entity.getHtEightImpedance();
        if (text != null) {
            statement.bindString(25, text);
        }

        text = entity.getUserEncrypt();
        if (text != null) {
            statement.bindString(26, text);
        }

        text = entity.getExtendData();
        if (text != null) {
            statement.bindString(27, text);
        }

        // isHistory fills the last parameter, 28, as 1 or 0, matching ordinal 27 in Properties.
        statement.bindLong(28, (long) (entity.getIsHistory() ? 1 : 0));
    }

    /**
     * Holds the same mapping for a raw Android SQLiteStatement. The parameter numbers must stay
     * identical to the DatabaseStatement overload, or the two write paths would put fields in
     * different columns.
     */
    protected final void bindValues(SQLiteStatement statement, SWeight entity) {
        statement.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id.longValue());
        }

        String text = entity.getBatchId();
        if (text != null) {
            statement.bindString(2, text);
        }

        text = entity.getUserId();
        if (text != null) {
            statement.bindString(3, text);
        }

        statement.bindLong(4, entity.getTimestamp());
        statement.bindLong(5, (long) (entity.getUpload() ? 1 : 0));
        text = entity.getDeviceId();
        if (text != null) {
            statement.bindString(6, text);
        }

        text = entity.getSensors();
        if (text != null) {
            statement.bindString(7, text);
        }

        statement.bindDouble(8, (double) entity.getWeight());
        statement.bindDouble(9, (double) entity.getBmi());
        statement.bindDouble(10, entity.getLfRfImpedance());
        statement.bindDouble(11, (double) entity.getLhRhImpedance());
        statement.bindDouble(12, (double) entity.getLhLfImpedance());
        statement.bindDouble(13, (double) entity.getLhRfImpedance());
        statement.bindDouble(14, (double) entity.getRhLfImpedance());
        statement.bindDouble(15, (double) entity.getRhRfImpedance());
        statement.bindDouble(16, (double) entity.getFat());
        statement.bindDouble(17, (double) entity.getMoisture());
        statement.bindDouble(18, (double) entity.getMuscle());
        statement.bindDouble(19, (double) entity.getBone());
        statement.bindDouble(20, (double) entity.getBmr());
        statement.bindDouble(21, (double) entity.getAmr());
        statement.bindLong(22, (long) entity.getBodyScore());
        statement.bindLong(23, (long) entity.getDivision());
        statement.bindLong(24, (long) entity.getHeartRate());
        text = entity.getHtEightImpedance();
        if (text != null) {
            statement.bindString(25, text);
        }

        text = entity.getUserEncrypt();
        if (text != null) {
            statement.bindString(26, text);
        }

        text = entity.getExtendData();
        if (text != null) {
            statement.bindString(27, text);
        }

        statement.bindLong(28, (long) (entity.getIsHistory() ? 1 : 0));
    }

    /**
     * Primitive fields get NOT NULL columns, while the id and String fields stay nullable. With
     * ifNotExists false, running this on a database that already has the table makes SQLite report
     * an error from execSQL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint;
        if (ifNotExists) {
            constraint = "IF NOT EXISTS ";
        } else {
            constraint = "";
        }

        // The column order here must match the bind parameter numbers and the cursor offsets used
        // in this class.
        db.execSQL("CREATE TABLE " + constraint
                + "\"SWEIGHT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"BATCH_ID\" TEXT,\"USER_ID\" TEXT,\"TIMESTAMP\" INTEGER NOT NULL ,\"UPLOAD\" INTEGER NOT NULL ,\"DEVICE_ID\" TEXT,\"SENSORS\" TEXT,\"WEIGHT\" REAL NOT NULL ,\"BMI\" REAL NOT NULL ,\"LF_RF_IMPEDANCE\" REAL NOT NULL ,\"LH_RH_IMPEDANCE\" REAL NOT NULL ,\"LH_LF_IMPEDANCE\" REAL NOT NULL ,\"LH_RF_IMPEDANCE\" REAL NOT NULL ,\"RH_LF_IMPEDANCE\" REAL NOT NULL ,\"RH_RF_IMPEDANCE\" REAL NOT NULL ,\"FAT\" REAL NOT NULL ,\"MOISTURE\" REAL NOT NULL ,\"MUSCLE\" REAL NOT NULL ,\"BONE\" REAL NOT NULL ,\"BMR\" REAL NOT NULL ,\"AMR\" REAL NOT NULL ,\"BODY_SCORE\" INTEGER NOT NULL ,\"DIVISION\" INTEGER NOT NULL ,\"HEART_RATE\" INTEGER NOT NULL ,\"HT_EIGHT_IMPEDANCE\" TEXT,\"USER_ENCRYPT\" TEXT,\"EXTEND_DATA\" TEXT,\"IS_HISTORY\" INTEGER NOT NULL );");
    }

    /**
     * Removes the table and every stored row. With ifExists false, dropping a table that is not
     * there makes SQLite report an error. With ifExists true, that case is a no-op.
     */
    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ");
        String constraint;
        if (ifExists) {
            constraint = "IF EXISTS ";
        } else {
            constraint = "";
        }

        builder.append(constraint);
        builder.append("\"SWEIGHT\"");
        db.execSQL(builder.toString());
    }

    /**
     * Reads only the primary key at the given offset. The isNull check keeps a NULL _id as a null
     * Long instead of turning it into a number.
     */
    public Long readKey(Cursor cursor, int offset) {
        Long key;
        if (cursor.isNull(offset)) {
            key = null;
        } else {
            key = cursor.getLong(offset);
        }

        return key;
    }

    /**
     * Builds a new entity from the row. The value for property ordinal n sits at index offset + n,
     * so callers can pass a cursor whose selected columns do not start at 0. For example, with
     * offset 3, weight (ordinal 7) is read from index 10.
     */
    public SWeight readEntity(Cursor cursor, int offset) {
        Long id;
        if (cursor.isNull(offset)) {
            id = null;
        } else {
            id = cursor.getLong(offset);
        }

        String batchId;
        if (cursor.isNull(offset + 1)) {
            batchId = null;
        } else {
            batchId = cursor.getString(offset + 1);
        }

        String userId;
        if (cursor.isNull(offset + 2)) {
            userId = null;
        } else {
            userId = cursor.getString(offset + 2);
        }

        // Read with no null check, because TIMESTAMP is declared NOT NULL.
        long timestamp = cursor.getLong(offset + 3);
        boolean upload;
        // Any nonzero stored value becomes true, so both 1 and other nonzero values read as
        // uploaded.
        if (cursor.getShort(offset + 4) != 0) {
            upload = true;
        } else {
            upload = false;
        }

        String deviceId;
        if (cursor.isNull(offset + 5)) {
            deviceId = null;
        } else {
            deviceId = cursor.getString(offset + 5);
        }

        String sensors;
        if (cursor.isNull(offset + 6)) {
            sensors = null;
        } else {
            sensors = cursor.getString(offset + 6);
        }

        // The REAL columns are narrowed to float by getFloat. The one exception is lfRfImpedance,
        // which is read with getDouble to match its double field.
        float weight = cursor.getFloat(offset + 7);
        float bmi = cursor.getFloat(offset + 8);
        double lfRfImpedance = cursor.getDouble(offset + 9);
        float lhRhImpedance = cursor.getFloat(offset + 10);
        float lhLfImpedance = cursor.getFloat(offset + 11);
        float lhRfImpedance = cursor.getFloat(offset + 12);
        float rhLfImpedance = cursor.getFloat(offset + 13);
        float rhRfImpedance = cursor.getFloat(offset + 14);
        float fat = cursor.getFloat(offset + 15);
        float moisture = cursor.getFloat(offset + 16);
        float muscle = cursor.getFloat(offset + 17);
        float bone = cursor.getFloat(offset + 18);
        float bmr = cursor.getFloat(offset + 19);
        // Index offset + 20 (amr) is skipped here and read inline in the constructor call below.
        int bodyScore = cursor.getInt(offset + 21);
        int division = cursor.getInt(offset + 22);
        int heartRate = cursor.getInt(offset + 23);
        String htEightImpedance;
        if (cursor.isNull(offset + 24)) {
            htEightImpedance = null;
        } else {
            htEightImpedance = cursor.getString(offset + 24);
        }

        String userEncrypt;
        if (cursor.isNull(offset + 25)) {
            userEncrypt = null;
        } else {
            userEncrypt = cursor.getString(offset + 25);
        }

        String extendData;
        if (cursor.isNull(offset + 26)) {
            extendData = null;
        } else {
            extendData = cursor.getString(offset + 26);
        }

        // The arguments follow Property ordinal order. amr is taken directly from offset + 20, and
        // isHistory from offset + 27, where a nonzero short means true.
        SWeight entity = new SWeight(id, batchId, userId, timestamp, upload, deviceId, sensors, weight, bmi, lfRfImpedance, lhRhImpedance, lhLfImpedance, lhRfImpedance, rhLfImpedance, rhRfImpedance, fat, moisture, muscle, bone, bmr, cursor.getFloat(offset + 20), bodyScore, division, heartRate, htEightImpedance, userEncrypt, extendData, (boolean) (cursor.getShort(offset + 27) != 0));
        return entity;
    }

    /**
     * Overwrites every field of an existing entity in place, using the same indexes as the other
     * readEntity. A NULL in the row therefore clears the entity's earlier string or id value
     * rather than leaving it as it was.
     */
    public void readEntity(Cursor cursor, SWeight entity, int offset) {
        Long id;
        if (cursor.isNull(offset)) {
            id = null;
        } else {
            id = cursor.getLong(offset);
        }

        entity.setId(id);
        // One local is reused for every String column. Each is assigned before its setter runs, so
        // no value carries over from the column before.
        String text;
        if (cursor.isNull(offset + 1)) {
            text = null;
        } else {
            text = cursor.getString(offset + 1);
        }

        entity.setBatchId(text);
        if (cursor.isNull(offset + 2)) {
            text = null;
        } else {
            text = cursor.getString(offset + 2);
        }

        entity.setUserId(text);
        entity.setTimestamp(cursor.getLong(offset + 3));
        boolean upload;
        if (cursor.getShort(offset + 4) != 0) {
            upload = true;
        } else {
            upload = false;
        }

        entity.setUpload(upload);
        if (cursor.isNull(offset + 5)) {
            text = null;
        } else {
            text = cursor.getString(offset + 5);
        }

        entity.setDeviceId(text);
        if (cursor.isNull(offset + 6)) {
            text = null;
        } else {
            text = cursor.getString(offset + 6);
        }

        entity.setSensors(text);
        entity.setWeight(cursor.getFloat(offset + 7));
        entity.setBmi(cursor.getFloat(offset + 8));
        entity.setLfRfImpedance(cursor.getDouble(offset + 9));
        entity.setLhRhImpedance(cursor.getFloat(offset + 10));
        entity.setLhLfImpedance(cursor.getFloat(offset + 11));
        entity.setLhRfImpedance(cursor.getFloat(offset + 12));
        entity.setRhLfImpedance(cursor.getFloat(offset + 13));
        entity.setRhRfImpedance(cursor.getFloat(offset + 14));
        entity.setFat(cursor.getFloat(offset + 15));
        entity.setMoisture(cursor.getFloat(offset + 16));
        entity.setMuscle(cursor.getFloat(offset + 17));
        entity.setBone(cursor.getFloat(offset + 18));
        entity.setBmr(cursor.getFloat(offset + 19));
        // Unlike the constructor path, amr is read here in ordinal order.
        entity.setAmr(cursor.getFloat(offset + 20));
        entity.setBodyScore(cursor.getInt(offset + 21));
        entity.setDivision(cursor.getInt(offset + 22));
        entity.setHeartRate(cursor.getInt(offset + 23));
        if (cursor.isNull(offset + 24)) {
            text = null;
        } else {
            text = cursor.getString(offset + 24);
        }

        entity.setHtEightImpedance(text);
        if (cursor.isNull(offset + 25)) {
            text = null;
        } else {
            text = cursor.getString(offset + 25);
        }

        entity.setUserEncrypt(text);
        if (cursor.isNull(offset + 26)) {
            text = null;
        } else {
            text = cursor.getString(offset + 26);
        }

        entity.setExtendData(text);
        boolean isHistory;
        // A nonzero short means true, the same rule used for upload at offset + 4.
        if (cursor.getShort(offset + 27) != 0) {
            isHistory = true;
        } else {
            isHistory = false;
        }

        entity.setIsHistory(isHistory);
    }

    /**
     * AbstractDao calls this after an insert with SQLite's new row id. Storing it in the entity
     * makes hasKey return true from then on. For example, the first insert into an empty table
     * gives rowId 1, so the id becomes 1.
     */
    protected final Long updateKeyAfterInsert(SWeight entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity and for one that has not been inserted yet.
     */
    public Long getKey(SWeight entity) {
        Long key;
        if (entity != null) {
            key = entity.getId();
        } else {
            key = null;
        }

        return key;
    }

    /**
     * Calls getId directly, so a null entity throws NullPointerException here, unlike getKey. A
     * freshly built entity with no id returns false.
     */
    public boolean hasKey(SWeight entity) {
        boolean hasKey;
        if (entity.getId() != null) {
            hasKey = true;
        } else {
            hasKey = false;
        }

        return hasKey;
    }

    /**
     * Returning true allows AbstractDao to issue update statements for this entity type.
     */
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Holds column metadata for building queries. The first argument is the ordinal, which equals
     * the bind parameter number minus one and the cursor offset step. The fourth argument marks
     * the primary key, and the last is the SQL column name. For example, Weight has ordinal 7, so
     * it is parameter 8 in column WEIGHT.
     */
    public static class Properties {

        /**
         * The only property flagged as primary key, mapped to the column _id rather than an
         * upper-case name.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property BatchId = new Property(1, String.class, "batchId", false, "BATCH_ID");
        public static final Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public static final Property Timestamp = new Property(3, Long.TYPE, "timestamp", false, "TIMESTAMP");
        public static final Property Upload = new Property(4, Boolean.TYPE, "upload", false, "UPLOAD");
        public static final Property DeviceId = new Property(5, String.class, "deviceId", false, "DEVICE_ID");
        public static final Property Sensors = new Property(6, String.class, "sensors", false, "SENSORS");
        public static final Property Weight = new Property(7, Float.TYPE, "weight", false, "WEIGHT");
        public static final Property Bmi = new Property(8, Float.TYPE, "bmi", false, "BMI");
        /**
         * The only impedance declared as Double.TYPE. This matches the getDouble read and the
         * uncast bindDouble.
         */
        public static final Property LfRfImpedance = new Property(9, Double.TYPE, "lfRfImpedance", false, "LF_RF_IMPEDANCE");
        public static final Property LhRhImpedance = new Property(10, Float.TYPE, "lhRhImpedance", false, "LH_RH_IMPEDANCE");
        public static final Property LhLfImpedance = new Property(11, Float.TYPE, "lhLfImpedance", false, "LH_LF_IMPEDANCE");
        public static final Property LhRfImpedance = new Property(12, Float.TYPE, "lhRfImpedance", false, "LH_RF_IMPEDANCE");
        public static final Property RhLfImpedance = new Property(13, Float.TYPE, "rhLfImpedance", false, "RH_LF_IMPEDANCE");
        public static final Property RhRfImpedance = new Property(14, Float.TYPE, "rhRfImpedance", false, "RH_RF_IMPEDANCE");
        public static final Property Fat = new Property(15, Float.TYPE, "fat", false, "FAT");
        public static final Property Moisture = new Property(16, Float.TYPE, "moisture", false, "MOISTURE");
        public static final Property Muscle = new Property(17, Float.TYPE, "muscle", false, "MUSCLE");
        public static final Property Bone = new Property(18, Float.TYPE, "bone", false, "BONE");
        public static final Property Bmr = new Property(19, Float.TYPE, "bmr", false, "BMR");
        public static final Property Amr = new Property(20, Float.TYPE, "amr", false, "AMR");
        public static final Property BodyScore = new Property(21, Integer.TYPE, "bodyScore", false, "BODY_SCORE");
        public static final Property Division = new Property(22, Integer.TYPE, "division", false, "DIVISION");
        public static final Property HeartRate = new Property(23, Integer.TYPE, "heartRate", false, "HEART_RATE");
        public static final Property HtEightImpedance = new Property(24, String.class, "htEightImpedance", false, "HT_EIGHT_IMPEDANCE");
        public static final Property UserEncrypt = new Property(25, String.class, "userEncrypt", false, "USER_ENCRYPT");
        public static final Property ExtendData = new Property(26, String.class, "extendData", false, "EXTEND_DATA");
        /**
         * The last ordinal, 27, matching parameter 28 and the final column in createTable.
         */
        public static final Property IsHistory = new Property(27, Boolean.TYPE, "isHistory", false, "IS_HISTORY");
    }
}
