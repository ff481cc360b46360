/*
 * Maps BodyRange objects to rows of BODY_RANGE, keyed by the text column GIRTH_ID. Properties
 * gives the eleven columns their 0-based ordinals. createTable, both bindValues overloads (slots 1
 * to 11) and both readEntity methods (columns offset+0 to offset+10) use this same order. Every
 * field is a nullable wrapper, so each is bound only when non-null and each read checks isNull
 * first. The key is the girthId the caller sets: readKey, getKey and updateKeyAfterInsert return
 * it, and hasKey tests it for null.
 */
package com.drarebex.movinglife.compatible.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.movinglife.compatible.db.model.BodyRange;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class BodyRangeDao extends AbstractDao<BodyRange, String> {

    public static final String TABLENAME = "BODY_RANGE";

    /**
     * Properties of entity BodyRange.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only girthId has true as its primary-key flag; id is an ordinary text column whatever
         * its name suggests.
         */
        public final static Property GirthId = new Property(0, String.class, "girthId", true, "GIRTH_ID");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        /**
         * The boxed Long and Float types make every column except GIRTH_ID nullable, in both the
         * entity and the schema.
         */
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property RecordDate = new Property(4, Long.class, "recordDate", false, "RECORD_DATE");
        public final static Property Waist = new Property(5, Float.class, "waist", false, "WAIST");
        public final static Property Hip = new Property(6, Float.class, "hip", false, "HIP");
        public final static Property Bust = new Property(7, Float.class, "bust", false, "BUST");
        public final static Property Arm = new Property(8, Float.class, "arm", false, "ARM");
        public final static Property Thigh = new Property(9, Float.class, "thigh", false, "THIGH");
        public final static Property Calf = new Property(10, Float.class, "calf", false, "CALF");
    }


    public BodyRangeDao(DaoConfig config) {
        super(config);
    }

    public BodyRangeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // GIRTH_ID is TEXT PRIMARY KEY NOT NULL, so each row needs a distinct non-null girthId,
        // and inserting a second row with the same value breaks the uniqueness of the key. IF NOT
        // EXISTS turns a repeat creation into a no-op when ifNotExists is true.
        db.execSQL("CREATE TABLE " + constraint + "\"BODY_RANGE\" (" + //
                "\"GIRTH_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: girthId
                "\"ID\" TEXT," + // 1: id
                "\"USER_ID\" TEXT," + // 2: userId
                "\"CREATE_TIME\" INTEGER," + // 3: createTime
                "\"RECORD_DATE\" INTEGER," + // 4: recordDate
                "\"WAIST\" REAL," + // 5: waist
                "\"HIP\" REAL," + // 6: hip
                "\"BUST\" REAL," + // 7: bust
                "\"ARM\" REAL," + // 8: arm
                "\"THIGH\" REAL," + // 9: thigh
                "\"CALF\" REAL);"); // 10: calf
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BODY_RANGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BodyRange entity) {
        // Slots for null fields become NULL only because the bindings are cleared first; otherwise
        // a reused statement would still carry the previous entity's values.
        stmt.clearBindings();
 
        String girthId = entity.getGirthId();
        if (girthId != null) {
            // A null girthId leaves slot 1 as NULL, and the NOT NULL primary key makes SQLite
            // reject the row, so girthId must be set before insert.
            stmt.bindString(1, girthId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            // The Long unboxes for bindLong. A time of 0 is stored as 0, while a null time leaves
            // the slot as NULL, so the two stay distinct.
            stmt.bindLong(4, createTime);
        }
 
        Long recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindLong(5, recordDate);
        }
 
        Float waist = entity.getWaist();
        if (waist != null) {
            // The Float widens to double for bindDouble. A waist of 72.5f is stored as exactly
            // 72.5, while 0.1f is stored as about 0.10000000149, and getFloat reads it back as
            // 0.1f.
            stmt.bindDouble(6, waist);
        }
 
        Float hip = entity.getHip();
        if (hip != null) {
            stmt.bindDouble(7, hip);
        }
 
        Float bust = entity.getBust();
        if (bust != null) {
            stmt.bindDouble(8, bust);
        }
 
        Float arm = entity.getArm();
        if (arm != null) {
            stmt.bindDouble(9, arm);
        }
 
        Float thigh = entity.getThigh();
        if (thigh != null) {
            stmt.bindDouble(10, thigh);
        }
 
        Float calf = entity.getCalf();
        if (calf != null) {
            stmt.bindDouble(11, calf);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BodyRange entity) {
        // Makes the same bindings as the DatabaseStatement overload, for an Android
        // SQLiteStatement, so both must be kept in step.
        stmt.clearBindings();
 
        String girthId = entity.getGirthId();
        if (girthId != null) {
            stmt.bindString(1, girthId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
 
        Long recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindLong(5, recordDate);
        }
 
        Float waist = entity.getWaist();
        if (waist != null) {
            stmt.bindDouble(6, waist);
        }
 
        Float hip = entity.getHip();
        if (hip != null) {
            stmt.bindDouble(7, hip);
        }
 
        Float bust = entity.getBust();
        if (bust != null) {
            stmt.bindDouble(8, bust);
        }
 
        Float arm = entity.getArm();
        if (arm != null) {
            stmt.bindDouble(9, arm);
        }
 
        Float thigh = entity.getThigh();
        if (thigh != null) {
            stmt.bindDouble(10, thigh);
        }
 
        Float calf = entity.getCalf();
        if (calf != null) {
            stmt.bindDouble(11, calf);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this table's part of the cursor; a NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public BodyRange readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull, so a missing measurement stays null rather than 0.
        // With offset 0, calf comes from column 10.
        BodyRange entity = new BodyRange( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // girthId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // recordDate
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // waist
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // hip
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // bust
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // arm
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // thigh
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10) // calf
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BodyRange entity, int offset) {
        // Replaces every field of the given entity from the row at offset, girthId included.
        entity.setGirthId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRecordDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setWaist(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setHip(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setBust(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setArm(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setThigh(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setCalf(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(BodyRange entity, long rowId) {
        // The SQLite rowId is ignored because the key is the text girthId chosen by the caller, so
        // the entity's key is the same after insert as before.
        return entity.getGirthId();
    }
    
    @Override
    public String getKey(BodyRange entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getGirthId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BodyRange entity) {
        // An entity whose girthId is unset counts as having no key. The entity itself must be
        // non-null, because getGirthId is called on it directly.
        return entity.getGirthId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
