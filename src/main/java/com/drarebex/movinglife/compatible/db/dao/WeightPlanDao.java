/*
 * Maps WeightPlan objects to rows of the WEIGHT_PLAN SQLite table through greenDAO's AbstractDao.
 * The ten columns keep one order everywhere: the Properties ordinals, the column list in
 * createTable, the 1-based bind indexes in both bindValues overloads and the cursor offsets in
 * both readEntity methods. A column that is added or moved must change in all of them together.
 * The key type is Void, so there is no primary key to read, bind back or test, and the key hooks
 * return null or false.
 */
package com.drarebex.movinglife.compatible.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.movinglife.compatible.db.model.WeightPlan;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class WeightPlanDao extends AbstractDao<WeightPlan, Void> {

    public static final String TABLENAME = "WEIGHT_PLAN";

    /**
     * Properties of entity WeightPlan.<br/>
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 give each column's position: bindValues binds at ordinal plus one and
         * readEntity reads at offset plus ordinal. _id is marked false as primary key and is only
         * UNIQUE in the table.
         */
        public final static Property _id = new Property(0, String.class, "_id", false, "_ID");
        public final static Property PlanId = new Property(1, String.class, "planId", false, "PLAN_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property StartTime = new Property(4, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(5, long.class, "endTime", false, "END_TIME");
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Weight = new Property(7, float.class, "weight", false, "WEIGHT");
        public final static Property FinalWeight = new Property(8, float.class, "finalWeight", false, "FINAL_WEIGHT");
        public final static Property TargetWeight = new Property(9, float.class, "targetWeight", false, "TARGET_WEIGHT");
    }


    public WeightPlanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Takes the session as well as the config and hands both to AbstractDao.
     */
    public WeightPlanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it when
        // the table already exists does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _ID is UNIQUE but not a primary key, so SQLite still accepts several rows whose _ID is
        // NULL. The four text columns may be NULL, while the times and weights are NOT NULL to
        // match the primitive long and float fields.
        db.execSQL("CREATE TABLE " + constraint + "\"WEIGHT_PLAN\" (" +
                "\"_ID\" TEXT UNIQUE ," + // 0: _id
                "\"PLAN_ID\" TEXT," + // 1: planId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"TITLE\" TEXT," + // 3: title
                "\"START_TIME\" INTEGER NOT NULL ," + // 4: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 5: endTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 6: createTime
                "\"WEIGHT\" REAL NOT NULL ," + // 7: weight
                "\"FINAL_WEIGHT\" REAL NOT NULL ," + // 8: finalWeight
                "\"TARGET_WEIGHT\" REAL NOT NULL );"); // 9: targetWeight
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEIGHT_PLAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, WeightPlan entity) {
        // A statement can be reused for many rows, so clearing first makes each skipped null
        // string go in as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }

        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(2, planId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        // The times and weights are primitives and are always bound. The floats widen to double
        // here and are read back with getFloat.
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindDouble(8, entity.getWeight());
        stmt.bindDouble(9, entity.getFinalWeight());
        stmt.bindDouble(10, entity.getTargetWeight());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no primary key column there is nothing to read, so every row yields null.
        return null;
    }

    @Override
    public WeightPlan readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so the entity may start at any position in a
        // wider result row. Only the four string columns are checked with isNull; the NOT NULL
        // numeric columns are read directly.
        WeightPlan entity = new WeightPlan(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // planId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.getLong(offset + 4), // startTime
                cursor.getLong(offset + 5), // endTime
                cursor.getLong(offset + 6), // createTime
                cursor.getFloat(offset + 7), // weight
                cursor.getFloat(offset + 8), // finalWeight
                cursor.getFloat(offset + 9) // targetWeight
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WeightPlan entity, int offset) {
        // Overwrites an existing instance in place with the same column mapping as the form above,
        // so the two methods must change together.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPlanId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartTime(cursor.getLong(offset + 4));
        entity.setEndTime(cursor.getLong(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
        entity.setWeight(cursor.getFloat(offset + 7));
        entity.setFinalWeight(cursor.getFloat(offset + 8));
        entity.setTargetWeight(cursor.getFloat(offset + 9));
    }
    /**
     * The rowid SQLite assigns is dropped, because the entity has no key field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(WeightPlan entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(WeightPlan entity) {
        return null;
    }

    /**
     * Returns false for every entity, since there is no key to test.
     */
    @Override
    public boolean hasKey(WeightPlan entity) {
        return false;
    }

    /**
     * Returning true allows readEntity to refill an already loaded instance in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Same binding as the DatabaseStatement overload above, but for Android's SQLiteStatement.
     * Both overloads must bind the same indexes in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WeightPlan entity) {
        stmt.clearBindings();

        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }

        String planId = entity.getPlanId();
        if (planId != null) {
            stmt.bindString(2, planId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getStartTime());
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindDouble(8, entity.getWeight());
        stmt.bindDouble(9, entity.getFinalWeight());
        stmt.bindDouble(10, entity.getTargetWeight());
    }

}
