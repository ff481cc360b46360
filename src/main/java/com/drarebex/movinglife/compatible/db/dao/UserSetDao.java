/*
 * Maps UserSet objects, one row per user, to table USER_SET for greenDAO: a text USER_ID key set
 * by the caller and three integer unit settings. Column positions 0 to 3 are shared by Properties,
 * the CREATE statement, both bindValues and both readEntity. The three unit columns are primitive
 * ints and NOT NULL.
 */
package com.drarebex.movinglife.compatible.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.movinglife.compatible.db.model.UserSet;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_SET" of the legacy database. Keyed by the text column USER_ID.
 */
public class UserSetDao extends AbstractDao<UserSet, String> {

    public static final String TABLENAME = "USER_SET";

    public static class Properties {
        /**
         * userId is the primary key; it must be set before insert because the key is not
         * generated.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property WeightUnit = new Property(1, int.class, "weightUnit", false, "WEIGHT_UNIT");
        public final static Property DistanceUnit = new Property(2, int.class, "distanceUnit", false, "DISTANCE_UNIT");
        public final static Property LiquidUnit = new Property(3, int.class, "liquidUnit", false, "LIQUID_UNIT");
    }

    public UserSetDao(DaoConfig config) {
        super(config);
    }

    public UserSetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_SET\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL," + // 0: userId
                "\"WEIGHT_UNIT\" INTEGER NOT NULL," + // 1: weightUnit
                "\"DISTANCE_UNIT\" INTEGER NOT NULL," + // 2: distanceUnit
                "\"LIQUID_UNIT\" INTEGER NOT NULL);"); // 3: liquidUnit
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_SET\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserSet entity) {
        // Cleared first so that a skipped null userId leaves slot 1 NULL, which the NOT NULL
        // constraint then rejects on insert.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        // The three unit settings are always bound, at slots 2 to 4, in the order weight,
        // distance, liquid.
        stmt.bindLong(2, entity.getWeightUnit());
        stmt.bindLong(3, entity.getDistanceUnit());
        stmt.bindLong(4, entity.getLiquidUnit());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserSet entity) {
        // Same slots as the DatabaseStatement overload, for the platform statement type.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
        stmt.bindLong(2, entity.getWeightUnit());
        stmt.bindLong(3, entity.getDistanceUnit());
        stmt.bindLong(4, entity.getLiquidUnit());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserSet readEntity(Cursor cursor, int offset) {
        // Builds the entity in column order; the unit columns are read as ints with no null check,
        // which the NOT NULL schema allows.
        UserSet entity = new UserSet( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.getInt(offset + 1), // weightUnit
            cursor.getInt(offset + 2), // distanceUnit
            cursor.getInt(offset + 3) // liquidUnit
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserSet entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setWeightUnit(cursor.getInt(offset + 1));
        entity.setDistanceUnit(cursor.getInt(offset + 2));
        entity.setLiquidUnit(cursor.getInt(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(UserSet entity, long rowId) {
        // Returns the caller's userId and ignores the SQLite row id, since the key is that text
        // column.
        return entity.getUserId();
    }

    @Override
    public String getKey(UserSet entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserSet entity) {
        // Dereferences entity, so a null argument throws here, while getKey returns null.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
