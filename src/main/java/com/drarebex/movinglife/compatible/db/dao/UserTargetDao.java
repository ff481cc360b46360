/*
 * Maps UserTarget objects to and from the six TEXT columns of the USER_TARGET table through
 * greenDAO's AbstractDao hooks. The Properties ordinals, the column order in createTable, the bind
 * indices in both bindValues overloads and the cursor offsets in readKey and both readEntity
 * methods all share one order. A column that is added or moved must therefore change in every one
 * of them. Writes go from entity through bindValues into a prepared statement, and reads go from a
 * cursor row through readEntity. The text userId is both primary key and identity, so the rowId
 * from an insert is not used.
 */
package com.drarebex.movinglife.compatible.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.movinglife.compatible.db.model.UserTarget;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_TARGET" of the legacy database. Keyed by the text column USER_ID.
 */
public class UserTargetDao extends AbstractDao<UserTarget, String> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_TARGET";

    /**
     * One descriptor per column: ordinal, Java type, field name, primary-key flag and column name.
     * The ordinal is the zero-based cursor column relative to offset, and one less than the bind
     * index.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property TargetWeight = new Property(1, String.class, "targetWeight", false, "TARGET_WEIGHT");
        public final static Property TargetFat = new Property(2, String.class, "targetFat", false, "TARGET_FAT");
        public final static Property TargetBmi = new Property(3, String.class, "targetBmi", false, "TARGET_BMI");
        public final static Property TargetSteps = new Property(4, String.class, "targetSteps", false, "TARGET_STEPS");
        public final static Property TargetSleep = new Property(5, String.class, "targetSleep", false, "TARGET_SLEEP");
    }

    public UserTargetDao(DaoConfig config) {
        super(config);
    }

    public UserTargetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true an existing table is left as is; otherwise SQLite raises an error when
     * the table already exists. USER_ID is NOT NULL, so a row without a userId cannot be stored.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_TARGET\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: userId
                "\"TARGET_WEIGHT\" TEXT," + // 1: targetWeight
                "\"TARGET_FAT\" TEXT," + // 2: targetFat
                "\"TARGET_BMI\" TEXT," + // 3: targetBmi
                "\"TARGET_STEPS\" TEXT," + // 4: targetSteps
                "\"TARGET_SLEEP\" TEXT);"); // 5: targetSleep
    }

    /**
     * Drops the table with all its rows; ifExists true turns a missing table into a no-op instead
     * of an error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_TARGET\"";
        db.execSQL(sql);
    }

    /**
     * Fills a statement from the entity, binding each field at its ordinal plus one, so userId
     * goes to index 1 and targetSleep to index 6.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserTarget entity) {
        // Clearing first resets every parameter to NULL. A null field is then simply skipped and
        // stored as NULL, rather than keeping a value left from the previous entity bound to this
        // reused statement.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String targetWeight = entity.getTargetWeight();
        if (targetWeight != null) {
            stmt.bindString(2, targetWeight);
        }

        String targetFat = entity.getTargetFat();
        if (targetFat != null) {
            stmt.bindString(3, targetFat);
        }

        String targetBmi = entity.getTargetBmi();
        if (targetBmi != null) {
            stmt.bindString(4, targetBmi);
        }

        String targetSteps = entity.getTargetSteps();
        if (targetSteps != null) {
            stmt.bindString(5, targetSteps);
        }

        String targetSleep = entity.getTargetSleep();
        if (targetSleep != null) {
            stmt.bindString(6, targetSleep);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement;
     * indices and order must stay in step with it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserTarget entity) {
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String targetWeight = entity.getTargetWeight();
        if (targetWeight != null) {
            stmt.bindString(2, targetWeight);
        }

        String targetFat = entity.getTargetFat();
        if (targetFat != null) {
            stmt.bindString(3, targetFat);
        }

        String targetBmi = entity.getTargetBmi();
        if (targetBmi != null) {
            stmt.bindString(4, targetBmi);
        }

        String targetSteps = entity.getTargetSteps();
        if (targetSteps != null) {
            stmt.bindString(5, targetSteps);
        }

        String targetSleep = entity.getTargetSleep();
        if (targetSleep != null) {
            stmt.bindString(6, targetSleep);
        }
    }

    /**
     * Reads only the key column at the start of this entity's block; offset is where that block
     * begins in the cursor, for example 0 for a plain query.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new entity from six consecutive columns starting at offset; a NULL column becomes a
     * null field, not an empty string.
     */
    @Override
    public UserTarget readEntity(Cursor cursor, int offset) {
        UserTarget entity = new UserTarget( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // targetWeight
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // targetFat
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // targetBmi
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // targetSteps
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // targetSleep
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity, the key included, so a NULL column replaces
     * the old value with null.
     */
    @Override
    public void readEntity(Cursor cursor, UserTarget entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTargetWeight(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTargetFat(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTargetBmi(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTargetSteps(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTargetSleep(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * The key is the entity's own text userId, so the SQLite rowId returned by the insert is
     * ignored and the key stays unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(UserTarget entity, long rowId) {
        return entity.getUserId();
    }

    /**
     * A null entity gives a null key instead of throwing.
     */
    @Override
    public String getKey(UserTarget entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, unlike getKey; true only when userId is set.
     */
    @Override
    public boolean hasKey(UserTarget entity) {
        return entity.getUserId() != null;
    }

    /**
     * Returning true marks UserTarget rows as updatable through this DAO.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
