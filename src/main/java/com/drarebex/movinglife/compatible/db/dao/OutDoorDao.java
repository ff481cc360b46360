/*
 * Maps OutDoor objects to rows of the OUT_DOOR SQLite table for greenDAO's AbstractDao base class.
 * The base class drives inserts, updates, loads and deletes, and calls the hooks here. The column
 * order is fixed in createTable. It must agree with the Properties ordinals, with the 1-based
 * positions used by bindValues, and with the offset+n indexes read by both readEntity methods. The
 * key is the nullable Long id, stored in _id. When a row is inserted, SQLite assigns the key and
 * updateKeyAfterInsert copies it back into the entity. Every other field is stored as TEXT, so
 * measures such as pace or step count travel as strings.
 */
package com.drarebex.movinglife.compatible.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.movinglife.compatible.db.model.OutDoor;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Extends the raw AbstractDao type, so the base class passes entities and keys as Object. The
 * Object overloads in this class cast to OutDoor and delegate to the typed versions. Passing any
 * other entity type fails with ClassCastException.
 */
public class OutDoorDao extends AbstractDao {
    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "OUT_DOOR";

    @Override
    public Object getKey(Object entity) {
        return getKey((OutDoor) entity);
    }

    @Override
    public boolean hasKey(Object entity) {
        return hasKey((OutDoor) entity);
    }

    /**
     * The first argument of each Property is its column ordinal, not its place in this list, which
     * is alphabetical. For example, Id is 0 for _id, UserId is 1, and Stride is 9, the last
     * column. The last argument is the SQL column name.
     */
    public static class Properties {
        public static final Property BurnCalories = new Property(6, String.class, "burnCalories", false, "BURN_CALORIES");
        public static final Property Cadence = new Property(8, String.class, "cadence", false, "CADENCE");
        public static final Property EndTime = new Property(3, String.class, "endTime", false, "END_TIME");
        /**
         * Id is the only property flagged as primary key, which ties it to the _id column.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Pace = new Property(5, String.class, "pace", false, "PACE");
        public static final Property StartTime = new Property(2, String.class, "startTime", false, "START_TIME");
        public static final Property StepNum = new Property(7, String.class, "stepNum", false, "STEP_NUM");
        public static final Property Stride = new Property(9, String.class, "stride", false, "STRIDE");
        public static final Property TotalDistane = new Property(4, String.class, "totalDistane", false, "TOTAL_DISTANE");
        public static final Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
    }

    public OutDoorDao(DaoConfig daoDatabase) {
        super(daoDatabase);
    }

    public OutDoorDao(DaoConfig daoDatabase, DaoSession daoSession) {
        super(daoDatabase, daoSession);
    }

    /**
     * Returns null both for a null entity and for an entity whose id is still unset, so the result
     * alone cannot tell these cases apart.
     */
    public Long getKey(OutDoor outDoor) {
        if (outDoor != null) {
            return outDoor.getId();
        }
        return null;
    }

    /**
     * Unlike getKey, this has no null check, so a null entity throws NullPointerException. A false
     * result means the id is unset, for example before the first insert.
     */
    public boolean hasKey(OutDoor outDoor) {
        return outDoor.getId() != null;
    }

    /**
     * Returning true tells the base class that OutDoor instances may be changed in place, for
     * example by writing the generated key back through updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset. The isNull check makes a NULL column yield null
        // instead of being read as a number.
        return cursor.isNull(offset) ? null : Long.valueOf(cursor.getLong(offset));
    }

    /**
     * Refills an existing entity from the current cursor row, sending column offset+n to field n.
     * The offset lets the row start after other columns: with offset 3, _id is read from column 3
     * and stride from column 12. A NULL column sets its field to null, overwriting any earlier
     * value.
     */
    public void readEntity(Cursor cursor, OutDoor entity, int offset) {
        String stride = null;
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEndTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTotalDistane(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPace(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBurnCalories(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStepNum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCadence(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Stride follows the same NULL-to-null rule as the lines above, through the local that
        // starts as null.
        if (!cursor.isNull(offset + 9)) {
            stride = cursor.getString(offset + 9);
        }
        entity.setStride(stride);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (OutDoor) entity, offset);
    }

    /**
     * Because _id is INTEGER PRIMARY KEY, the row id SQLite returns is the _id value. Storing it
     * in the entity lets later update or delete calls find the same row. For example, a first
     * insert into a new table gets row id 1, and the entity's id becomes 1.
     */
    protected final Long updateKeyAfterInsert(OutDoor outDoor, long rowId) {
        outDoor.setId(rowId);
        return Long.valueOf(rowId);
    }

    /**
     * ifNotExists adds IF NOT EXISTS, so calling this against an existing table does nothing
     * instead of failing.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. Adding or moving a
        // column here means changing Properties, both bindValues methods, both readEntity methods
        // and the OutDoor constructor call together.
        db.execSQL("CREATE TABLE " + constraint + "\"OUT_DOOR\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_ID\" TEXT,\"START_TIME\" TEXT,\"END_TIME\" TEXT,\"TOTAL_DISTANE\" TEXT,\"PACE\" TEXT,\"BURN_CALORIES\" TEXT,\"STEP_NUM\" TEXT,\"CADENCE\" TEXT,\"STRIDE\" TEXT);");
    }

    /**
     * ifExists adds IF EXISTS, so dropping a missing table does not fail.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OUT_DOOR\"");
    }

    /**
     * The base class may bind either an Android SQLiteStatement or greenDAO's DatabaseStatement
     * wrapper. Each Object overload casts the entity and forwards it to the matching typed method.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (OutDoor) entity);
    }

    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Object entity) {
        bindValues(stmt, (OutDoor) entity);
    }

    /**
     * Bind positions are 1-based, so each one is the property ordinal plus one: id goes to 1 and
     * stride to 10. clearBindings comes first because a statement can be reused. Without it, a
     * field that is null now would keep the previous entity's value instead of becoming NULL.
     */
    protected final void bindValues(SQLiteStatement stmt, OutDoor entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves position 1 unbound, that is NULL, so on insert SQLite picks the next
        // _id.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(3, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(4, endTime);
        }

        String totalDistane = entity.getTotalDistane();
        if (totalDistane != null) {
            stmt.bindString(5, totalDistane);
        }

        String pace = entity.getPace();
        if (pace != null) {
            stmt.bindString(6, pace);
        }

        String burnCalories = entity.getBurnCalories();
        if (burnCalories != null) {
            stmt.bindString(7, burnCalories);
        }

        String stepNum = entity.getStepNum();
        if (stepNum != null) {
            stmt.bindString(8, stepNum);
        }

        String cadence = entity.getCadence();
        if (cadence != null) {
            stmt.bindString(9, cadence);
        }

        String stride = entity.getStride();
        if (stride != null) {
            stmt.bindString(10, stride);
        }
    }

    /**
     * Binds exactly as the SQLiteStatement overload does, but for the DatabaseStatement type, so
     * any change to one must be made to the other.
     */
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, OutDoor entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(3, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(4, endTime);
        }

        String totalDistane = entity.getTotalDistane();
        if (totalDistane != null) {
            stmt.bindString(5, totalDistane);
        }

        String pace = entity.getPace();
        if (pace != null) {
            stmt.bindString(6, pace);
        }

        String burnCalories = entity.getBurnCalories();
        if (burnCalories != null) {
            stmt.bindString(7, burnCalories);
        }

        String stepNum = entity.getStepNum();
        if (stepNum != null) {
            stmt.bindString(8, stepNum);
        }

        String cadence = entity.getCadence();
        if (cadence != null) {
            stmt.bindString(9, cadence);
        }

        String stride = entity.getStride();
        if (stride != null) {
            stmt.bindString(10, stride);
        }
    }

    /**
     * Builds a new OutDoor instead of filling an existing one. The arguments v1 to v10 must follow
     * the column order, with id first and stride last.
     */
    @Override
    public OutDoor readEntity(Cursor cursor, int offset) {
        Long v1 = cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
        String v2 = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        String v3 = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        String v4 = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        String v5 = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        String v6 = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        String v7 = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        String v8 = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        String v9 = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        String v10 = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);

        OutDoor entity = new OutDoor(v1, v2, v3, v4, v5, v6, v7, v8, v9, v10);
        return entity;
    }

    /**
     * The base class uses the returned boxed row id as the entity's key.
     */
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        return updateKeyAfterInsert((OutDoor) entity, rowId);
    }
}
