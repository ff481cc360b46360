/*
 * Maps BabyDataBean objects to rows of the BABY_DATA_BEAN table for greenDAO. Properties gives the
 * ten columns their 0-based ordinals. createTable builds the same columns in the same order, both
 * bindValues overloads write an entity into statement slots 1 to 10, and both readEntity methods
 * read cursor columns offset+0 to offset+9. The table has no primary key, so the key type is Void
 * and the key methods return null or false. All these places must keep one column order, or values
 * land in the wrong fields.
 */
package com.drarebex.movinglife.compatible.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.movinglife.compatible.db.model.BabyDataBean;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class BabyDataBeanDao extends AbstractDao<BabyDataBean, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "BABY_DATA_BEAN";

    /**
     * Properties of entity BabyDataBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary-key flag (fourth argument) is false here, so _id is a plain text column that
         * may hold duplicates or null.
         */
        public final static Property _id = new Property(0, String.class, "_id", false, "_ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property BabyId = new Property(3, String.class, "babyId", false, "BABY_ID");
        public final static Property BabyName = new Property(4, String.class, "babyName", false, "BABY_NAME");
        /**
         * rank and the three long properties are primitives. They are bound on every write, so
         * their NOT NULL INTEGER columns never receive NULL.
         */
        public final static Property Rank = new Property(5, int.class, "rank", false, "RANK");
        public final static Property Value = new Property(6, String.class, "value", false, "VALUE");
        public final static Property RecordDate = new Property(7, long.class, "recordDate", false, "RECORD_DATE");
        public final static Property MeasureTime = new Property(8, long.class, "measureTime", false, "MEASURE_TIME");
        public final static Property CreateTime = new Property(9, long.class, "createTime", false, "CREATE_TIME");
    }


    public BabyDataBeanDao(DaoConfig config) {
        super(config);
    }

    public BabyDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS "BABY_DATA_BEAN"
        // (...) and does nothing when the table already exists. With false, a second call fails
        // because the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BABY_DATA_BEAN\" (" + //
                "\"_ID\" TEXT," + // 0: _id
                "\"UUID\" TEXT," + // 1: uuid
                "\"USER_ID\" TEXT," + // 2: userId
                "\"BABY_ID\" TEXT," + // 3: babyId
                "\"BABY_NAME\" TEXT," + // 4: babyName
                "\"RANK\" INTEGER NOT NULL ," + // 5: rank
                "\"VALUE\" TEXT," + // 6: value
                "\"RECORD_DATE\" INTEGER NOT NULL ," + // 7: recordDate
                "\"MEASURE_TIME\" INTEGER NOT NULL ," + // 8: measureTime
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 9: createTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS, so dropping a table that does not exist is not
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BABY_DATA_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BabyDataBean entity) {
        // Clearing first matters because greenDAO reuses statements. A null field skips its bind,
        // and without the clear its slot would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            // Statement slots are 1-based, one above the Properties ordinal: _id has ordinal 0 and
            // binds at 1, and createTime has ordinal 9 and binds at 10.
            stmt.bindString(1, _id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String babyId = entity.getBabyId();
        if (babyId != null) {
            stmt.bindString(4, babyId);
        }

        String babyName = entity.getBabyName();
        if (babyName != null) {
            stmt.bindString(5, babyName);
        }
        // The int rank widens to long for bindLong and is bound without a null check.
        stmt.bindLong(6, entity.getRank());

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(7, value);
        }
        // The three long fields are always bound, filling their NOT NULL columns.
        stmt.bindLong(8, entity.getRecordDate());
        stmt.bindLong(9, entity.getMeasureTime());
        stmt.bindLong(10, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BabyDataBean entity) {
        // Makes the same bindings as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement, so any column change must be made in both.
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String babyId = entity.getBabyId();
        if (babyId != null) {
            stmt.bindString(4, babyId);
        }

        String babyName = entity.getBabyName();
        if (babyName != null) {
            stmt.bindString(5, babyName);
        }
        stmt.bindLong(6, entity.getRank());

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(7, value);
        }
        stmt.bindLong(8, entity.getRecordDate());
        stmt.bindLong(9, entity.getMeasureTime());
        stmt.bindLong(10, entity.getCreateTime());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read.
        return null;
    }

    @Override
    public BabyDataBean readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor. With offset 0, rank comes from
        // column 5; with offset 10, it comes from column 15.
        BabyDataBean entity = new BabyDataBean( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // babyId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // babyName
                cursor.getInt(offset + 5), // rank
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // value
                cursor.getLong(offset + 7), // recordDate
                cursor.getLong(offset + 8), // measureTime
                cursor.getLong(offset + 9) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BabyDataBean entity, int offset) {
        // Overwrites every field of the given entity in place, using the same column mapping as
        // the constructor form. Integer columns are read without an isNull check because the
        // schema declares them NOT NULL.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBabyId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBabyName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRank(cursor.getInt(offset + 5));
        entity.setValue(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRecordDate(cursor.getLong(offset + 7));
        entity.setMeasureTime(cursor.getLong(offset + 8));
        entity.setCreateTime(cursor.getLong(offset + 9));
     }
    
    /**
     * The rowId from the insert is discarded, and nothing is written back to the entity.
     */
    @Override
    protected final Void updateKeyAfterInsert(BabyDataBean entity, long rowId) {
        // The table has no primary key
        return null;
    }
    
    @Override
    public Void getKey(BabyDataBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(BabyDataBean entity) {
        // Every entity reports that it has no key, matching getKey and readKey returning null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
