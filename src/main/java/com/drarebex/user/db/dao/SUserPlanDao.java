/*
 * Maps SUserPlan objects to rows of the SUSER_PLAN table for greenDAO, and maps rows back.
 * createTable and dropTable issue the DDL. AbstractDao calls bindValues to fill insert and update
 * statements, readEntity and readKey to turn cursor rows into objects, and updateKeyAfterInsert to
 * hand the SQLite-assigned id back to a newly inserted object. Column order is the shared
 * contract: a Property's ordinal, the column's place in CREATE TABLE, its bind position minus one
 * and its cursor offset all agree, so adding or moving a column means changing all four together.
 */
package com.drarebex.user.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.user.db.model.SUserPlan;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table of SUserPlan in the user database; rows are read back through the entity's full constructor.
 */
public class SUserPlanDao extends AbstractDao<SUserPlan, Long> {

    /**
     * Must equal the quoted name written into createTable and dropTable; no code ties the constant
     * to those strings.
     */
    public static final String TABLENAME = "SUSER_PLAN";

    /**
     * Each entry is Property(ordinal, Java type, field name, isPrimaryKey, column name), and the
     * ordinal is the column's index both in the table and in the cursor rows read back.
     */
    public static class Properties {
        /**
         * Only the key maps to the column _id rather than to an upper-cased field name; true marks
         * it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property FitnessType = new Property(3, int.class, "fitnessType", false, "FITNESS_TYPE");
        public final static Property Completed = new Property(4, int.class, "completed", false, "COMPLETED");
        public final static Property WeightStart = new Property(5, float.class, "weightStart", false, "WEIGHT_START");
        public final static Property WeightEnd = new Property(6, float.class, "weightEnd", false, "WEIGHT_END");
        public final static Property WeightTarget = new Property(7, float.class, "weightTarget", false, "WEIGHT_TARGET");
        public final static Property FatStart = new Property(8, float.class, "fatStart", false, "FAT_START");
        public final static Property FatEnd = new Property(9, float.class, "fatEnd", false, "FAT_END");
        public final static Property FatTarget = new Property(10, float.class, "fatTarget", false, "FAT_TARGET");
        public final static Property StartTime = new Property(11, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(12, long.class, "endTime", false, "END_TIME");
        public final static Property CreateTime = new Property(13, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(14, long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * Declared boolean but kept in an INTEGER column holding 0 or 1.
         */
        public final static Property Upload = new Property(15, boolean.class, "upload", false, "UPLOAD");
    }

    public SUserPlanDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session variant passes the owning DaoSession up to AbstractDao; neither constructor adds
     * behaviour of its own.
     */
    public SUserPlanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the call does nothing when the table is already there; with false
     * SQLite fails if it exists. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases SQLite's
     * rowid, and a row inserted with a NULL id gets the next number, never one freed by a delete.
     * Only UUID and USER_ID may be NULL; every other column is NOT NULL, matching the primitive
     * fields of SUserPlan.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUSER_PLAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"UUID\" TEXT," +
                "\"USER_ID\" TEXT," +
                "\"FITNESS_TYPE\" INTEGER NOT NULL," +
                "\"COMPLETED\" INTEGER NOT NULL," +
                "\"WEIGHT_START\" REAL NOT NULL," +
                "\"WEIGHT_END\" REAL NOT NULL," +
                "\"WEIGHT_TARGET\" REAL NOT NULL," +
                "\"FAT_START\" REAL NOT NULL," +
                "\"FAT_END\" REAL NOT NULL," +
                "\"FAT_TARGET\" REAL NOT NULL," +
                "\"START_TIME\" INTEGER NOT NULL," +
                "\"END_TIME\" INTEGER NOT NULL," +
                "\"CREATE_TIME\" INTEGER NOT NULL," +
                "\"UPDATE_TIME\" INTEGER NOT NULL," +
                "\"UPLOAD\" INTEGER NOT NULL);");
    }

    /**
     * With ifExists false SQLite raises an error when the table is absent.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUSER_PLAN\"");
    }

    /**
     * Fills a statement through greenDAO's Database wrapper, where position n holds the Property
     * with ordinal n-1. The body must stay identical to the SQLiteStatement overload below, which
     * does the same on the raw Android statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SUserPlan entity) {
        // Statements are reused between entities, so clearing first keeps a value from the
        // previous entity out of a column whose field is now null.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, that is NULL, so on insert SQLite assigns the next
        // rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.getFitnessType());
        stmt.bindLong(5, entity.getCompleted());
        // Floats widen to double for binding, and getFloat narrows them again when the row is
        // read.
        stmt.bindDouble(6, entity.getWeightStart());
        stmt.bindDouble(7, entity.getWeightEnd());
        stmt.bindDouble(8, entity.getWeightTarget());
        stmt.bindDouble(9, entity.getFatStart());
        stmt.bindDouble(10, entity.getFatEnd());
        stmt.bindDouble(11, entity.getFatTarget());
        stmt.bindLong(12, entity.getStartTime());
        stmt.bindLong(13, entity.getEndTime());
        stmt.bindLong(14, entity.getCreateTime());
        stmt.bindLong(15, entity.getUpdateTime());
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(16, entity.getUpload() ? 1L : 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, for the plain Android SQLiteStatement; a
     * change to one must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SUserPlan entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.getFitnessType());
        stmt.bindLong(5, entity.getCompleted());
        stmt.bindDouble(6, entity.getWeightStart());
        stmt.bindDouble(7, entity.getWeightEnd());
        stmt.bindDouble(8, entity.getWeightTarget());
        stmt.bindDouble(9, entity.getFatStart());
        stmt.bindDouble(10, entity.getFatEnd());
        stmt.bindDouble(11, entity.getFatTarget());
        stmt.bindLong(12, entity.getStartTime());
        stmt.bindLong(13, entity.getEndTime());
        stmt.bindLong(14, entity.getCreateTime());
        stmt.bindLong(15, entity.getUpdateTime());
        stmt.bindLong(16, entity.getUpload() ? 1L : 0L);
    }

    /**
     * offset is the cursor index of this table's first column, which is non-zero when the row
     * comes from a join; a NULL _id yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Arguments follow the order of SUserPlan's 16-parameter constructor, which is also the column
     * order. Only the three nullable columns are checked with isNull; the NOT NULL columns go
     * straight into primitives. Any non-zero UPLOAD value reads as true.
     */
    @Override
    public SUserPlan readEntity(Cursor cursor, int offset) {
        return new SUserPlan(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3),
                cursor.getInt(offset + 4),
                cursor.getFloat(offset + 5),
                cursor.getFloat(offset + 6),
                cursor.getFloat(offset + 7),
                cursor.getFloat(offset + 8),
                cursor.getFloat(offset + 9),
                cursor.getFloat(offset + 10),
                cursor.getLong(offset + 11),
                cursor.getLong(offset + 12),
                cursor.getLong(offset + 13),
                cursor.getLong(offset + 14),
                cursor.getShort(offset + 15) != 0
        );
    }

    /**
     * Overwrites an existing instance in place, for example on refresh, so object identity is
     * kept. weight, fat, weightTime and fatTime are not columns, so they keep whatever the object
     * already held.
     */
    @Override
    public void readEntity(Cursor cursor, SUserPlan entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFitnessType(cursor.getInt(offset + 3));
        entity.setCompleted(cursor.getInt(offset + 4));
        entity.setWeightStart(cursor.getFloat(offset + 5));
        entity.setWeightEnd(cursor.getFloat(offset + 6));
        entity.setWeightTarget(cursor.getFloat(offset + 7));
        entity.setFatStart(cursor.getFloat(offset + 8));
        entity.setFatEnd(cursor.getFloat(offset + 9));
        entity.setFatTarget(cursor.getFloat(offset + 10));
        entity.setStartTime(cursor.getLong(offset + 11));
        entity.setEndTime(cursor.getLong(offset + 12));
        entity.setCreateTime(cursor.getLong(offset + 13));
        entity.setUpdateTime(cursor.getLong(offset + 14));
        entity.setUpload(cursor.getShort(offset + 15) != 0);
    }

    /**
     * Because _id aliases the rowid, the insert's rowId is the new key. An entity inserted with id
     * null that lands in row 7 leaves here with id 7, and 7 is returned.
     */
    @Override
    protected final Long updateKeyAfterInsert(SUserPlan entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Gives null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(SUserPlan entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Unlike getKey this dereferences entity directly, so a null argument throws
     * NullPointerException.
     */
    @Override
    public boolean hasKey(SUserPlan entity) {
        return entity.getId() != null;
    }

    /**
     * true tells greenDAO that the entity has setters, so existing instances can be refreshed and
     * updated in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
