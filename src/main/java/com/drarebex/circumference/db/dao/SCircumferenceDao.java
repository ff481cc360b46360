/*
 * Maps SCircumference objects to rows of the SCIRCUMFERENCE table. Properties gives each column an
 * ordinal, the static methods create and drop the table, bindValues writes an entity into a
 * statement, and readEntity rebuilds one from a cursor row. All of these use one column order: the
 * property with ordinal n is bind index n+1 and cursor column offset+n. Adding or moving a column
 * therefore means changing Properties, createTable, both bindValues and both readEntity methods
 * together. The _id column is the key, which SQLite fills on insert when the entity has none.
 */
package com.drarebex.circumference.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.circumference.db.model.SCircumference;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class SCircumferenceDao extends AbstractDao<SCircumference, Long> {

    /**
     * This is the same name that the SQL in createTable and dropTable quotes by hand, so a rename
     * must change all three.
     */
    public static final String TABLENAME = "SCIRCUMFERENCE";

    /**
     * Each Property holds the ordinal, Java type, field name, a primary-key flag and the column
     * name, and greenDAO query builders take these objects to build conditions such as
     * where(Properties.UserId.eq(value)).
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BatchId = new Property(1, String.class, "batchId", false, "BATCH_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        /**
         * The primitive types from here on match the NOT NULL columns in createTable, and the
         * object types match the nullable ones.
         */
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Upload = new Property(4, boolean.class, "upload", false, "UPLOAD");
        public final static Property DeviceId = new Property(5, String.class, "deviceId", false, "DEVICE_ID");

        public final static Property Neck = new Property(6, float.class, "neck", false, "NECK");
        public final static Property Shoulder = new Property(7, float.class, "shoulder", false, "SHOULDER");
        public final static Property LeftArm = new Property(8, float.class, "leftArm", false, "LEFT_ARM");
        public final static Property RightArm = new Property(9, float.class, "rightArm", false, "RIGHT_ARM");
        public final static Property Chest = new Property(10, float.class, "chest", false, "CHEST");
        public final static Property Hip = new Property(11, float.class, "hip", false, "HIP");
        public final static Property LeftThigh = new Property(12, float.class, "leftThigh", false, "LEFT_THIGH");
        public final static Property RightThigh = new Property(13, float.class, "rightThigh", false, "RIGHT_THIGH");
        public final static Property LeftCalf = new Property(14, float.class, "leftCalf", false, "LEFT_CALF");
        public final static Property RightCalf = new Property(15, float.class, "rightCalf", false, "RIGHT_CALF");

        public final static Property Waist = new Property(16, float.class, "waist", false, "WAIST");
        public final static Property WaistHipRatio = new Property(17, float.class, "waistHipRatio", false, "WAIST_HIP_RATIO");
        public final static Property WaistHipRatioRangeValue = new Property(18, String.class, "waistHipRatioRangeValue", false, "WAIST_HIP_RATIO_RANGE_VALUE");
        public final static Property BodyShape = new Property(19, int.class, "bodyShape", false, "BODY_SHAPE");
        public final static Property UserInfo = new Property(20, String.class, "userInfo", false, "USER_INFO");
    }


    public SCircumferenceDao(DaoConfig config) {
        super(config);
    }

    public SCircumferenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 根据数据库列定义在数据库新建表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement reads CREATE TABLE IF NOT EXISTS "SCIRCUMFERENCE" (...), which
        // does nothing when the table already exists, while false makes SQLite raise an error in
        // that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column positions here must follow the Properties ordinals, because the bind indexes and
        // cursor offsets below are written against this order.
        db.execSQL("CREATE TABLE " + constraint + "\"SCIRCUMFERENCE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BATCH_ID\" TEXT," + // 1: batchId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timestamp
                "\"UPLOAD\" INTEGER NOT NULL ," + // 4: upload
                "\"DEVICE_ID\" TEXT," + // 5: deviceId
                "\"NECK\" REAL NOT NULL ," + // 6: neck
                "\"SHOULDER\" REAL NOT NULL ," + // 7: shoulder
                "\"LEFT_ARM\" REAL NOT NULL ," + // 8: leftArm
                "\"RIGHT_ARM\" REAL NOT NULL ," + // 9: rightArm
                "\"CHEST\" REAL NOT NULL ," + // 10: chest
                "\"HIP\" REAL NOT NULL ," + // 11: hip
                "\"LEFT_THIGH\" REAL NOT NULL ," + // 12: leftThigh
                "\"RIGHT_THIGH\" REAL NOT NULL ," + // 13: rightThigh
                "\"LEFT_CALF\" REAL NOT NULL ," + // 14: leftCalf
                "\"RIGHT_CALF\" REAL NOT NULL ," + // 15: rightCalf
                "\"WAIST\" REAL NOT NULL ," + // 16: waist
                "\"WAIST_HIP_RATIO\" REAL NOT NULL ," + // 17: waistHipRatio
                "\"WAIST_HIP_RATIO_RANGE_VALUE\" TEXT," + // waistHipRatioRangeValue
                "\"BODY_SHAPE\" INTEGER NOT NULL ," + // bodyShape
                "\"USER_INFO\" TEXT);");
    }

    /**
     * 删除数据表
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCIRCUMFERENCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SCircumference entity) {
        // Clearing first matters because null fields are skipped below, so a reused statement
        // would otherwise keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();

        // If the id is null, _id is left NULL, AUTOINCREMENT assigns the next row id, and
        // updateKeyAfterInsert then copies that id back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String batchId = entity.getBatchId();
        if (batchId != null) {
            stmt.bindString(2, batchId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.getTimestamp());
        // Booleans are stored as 1 for true and 0 for false, and readEntity turns any non-zero
        // value back into true.
        stmt.bindLong(5, entity.getUpload() ? 1L : 0L);

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(6, deviceId);
        }
        // Each float is widened to double for its REAL column and narrowed again by getFloat on
        // read. For example, 35.5f comes back as 35.5f.
        stmt.bindDouble(7, entity.getNeck());
        stmt.bindDouble(8, entity.getShoulder());
        stmt.bindDouble(9, entity.getLeftArm());
        stmt.bindDouble(10, entity.getRightArm());
        stmt.bindDouble(11, entity.getChest());
        stmt.bindDouble(12, entity.getHip());
        stmt.bindDouble(13, entity.getLeftThigh());
        stmt.bindDouble(14, entity.getRightThigh());
        stmt.bindDouble(15, entity.getLeftCalf());
        stmt.bindDouble(16, entity.getRightCalf());
        stmt.bindDouble(17, entity.getWaist());
        stmt.bindDouble(18, entity.getWaistHipRatio());
        String rangeValue = entity.getWaistHipRatioRangeValue();
        if(rangeValue !=null){
            stmt.bindString(19,rangeValue);
        }
        // Index 20 is the BodyShape ordinal 19 plus one, and readEntity reads the same value from
        // cursor column offset+19.
        stmt.bindLong(20, entity.getBodyShape());
        String userInfo = entity.getUserInfo();
        if (null != userInfo) {
            stmt.bindString(21, userInfo);
        }

    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SCircumference entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String batchId = entity.getBatchId();
        if (batchId != null) {
            stmt.bindString(2, batchId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.getTimestamp());
        stmt.bindLong(5, entity.getUpload() ? 1L : 0L);

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(6, deviceId);
        }
        stmt.bindDouble(7, entity.getNeck());
        stmt.bindDouble(8, entity.getShoulder());
        stmt.bindDouble(9, entity.getLeftArm());
        stmt.bindDouble(10, entity.getRightArm());
        stmt.bindDouble(11, entity.getChest());
        stmt.bindDouble(12, entity.getHip());
        stmt.bindDouble(13, entity.getLeftThigh());
        stmt.bindDouble(14, entity.getRightThigh());
        stmt.bindDouble(15, entity.getLeftCalf());
        stmt.bindDouble(16, entity.getRightCalf());
        stmt.bindDouble(17, entity.getWaist());
        stmt.bindDouble(18, entity.getWaistHipRatio());
        String rangeValue = entity.getWaistHipRatioRangeValue();
        if(rangeValue !=null){
            stmt.bindString(19,rangeValue);
        }
        stmt.bindLong(20, entity.getBodyShape());
        String userInfo = entity.getUserInfo();
        if (null != userInfo) {
            stmt.bindString(21, userInfo);
        }

    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column, so it is read at offset itself, and a NULL id gives
        // a null key rather than a number.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SCircumference readEntity(Cursor cursor, int offset) {
        // Offset is the cursor index of the _id column, and each field is read at offset plus its
        // Properties ordinal. Nullable columns are tested with isNull, so a NULL stays null in the
        // entity, while NOT NULL columns are read directly.
        SCircumference entity = new SCircumference(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // batchId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
                cursor.getLong(offset + 3), // timestamp
                cursor.getShort(offset + 4) != 0, // upload
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deviceId
                cursor.getFloat(offset + 6), // neck
                cursor.getFloat(offset + 7), // shoulder
                cursor.getFloat(offset + 8), // leftArm
                cursor.getFloat(offset + 9), // rightArm
                cursor.getFloat(offset + 10), // chest
                cursor.getFloat(offset + 11), // hip
                cursor.getFloat(offset + 12), // leftThigh
                cursor.getFloat(offset + 13), // rightThigh
                cursor.getFloat(offset + 14), // leftCalf
                cursor.getFloat(offset + 15), // rightCalf
                cursor.getFloat(offset + 16), // waist
                cursor.getFloat(offset + 17), // waistHipRatio
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // waistHipRatioRangeValue
                cursor.getInt(offset + 19), // bodyShape
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20)//userInfo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SCircumference entity, int offset) {
        // Overwrites every field of an existing object from the row, which is how greenDAO reloads
        // an entity in place, for example on refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBatchId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
        // Reading the stored 0 or 1 as a short means any non-zero value becomes true.
        entity.setUpload(cursor.getShort(offset + 4) != 0);
        entity.setDeviceId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNeck(cursor.getFloat(offset + 6));
        entity.setShoulder(cursor.getFloat(offset + 7));
        entity.setLeftArm(cursor.getFloat(offset + 8));
        entity.setRightArm(cursor.getFloat(offset + 9));
        entity.setChest(cursor.getFloat(offset + 10));
        entity.setHip(cursor.getFloat(offset + 11));
        entity.setLeftThigh(cursor.getFloat(offset + 12));
        entity.setRightThigh(cursor.getFloat(offset + 13));
        entity.setLeftCalf(cursor.getFloat(offset + 14));
        entity.setRightCalf(cursor.getFloat(offset + 15));
        entity.setWaist(cursor.getFloat(offset + 16));
        entity.setWaistHipRatio(cursor.getFloat(offset + 17));
        entity.setWaistHipRatioRangeValue(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBodyShape(cursor.getInt(offset + 19));
        entity.setUserInfo(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    @Override
    protected final Long updateKeyAfterInsert(SCircumference entity, long rowId) {
        // The row id that SQLite returns from the insert becomes the entity id. For example, the
        // first insert into an empty table gives 1, after which hasKey reports true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SCircumference entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }


    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write the generated key into entities after insert through
        // updateKeyAfterInsert.
        return true;
    }

    @Override
    public boolean hasKey(SCircumference entity) {
        // greenDAO's save uses this check: an entity with an id is updated, and one without is
        // inserted.
        return entity.getId() != null;
    }

}
