/*
 * Maps MealAndSportPlan objects to rows of the MEAL_AND_SPORT_PLAN SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long row id. Properties gives each column an ordinal and a
 * name, and createTable declares the columns in that same order. Both bindValues methods write an
 * entity into statement parameters at ordinal + 1, and readKey and both readEntity methods read
 * cursor columns at offset + ordinal. These orderings must stay aligned: adding or moving a column
 * means changing the Properties ordinals, the CREATE TABLE list, both bindValues methods and both
 * readEntity methods together. After an insert, the row id SQLite hands back is written into the
 * entity.
 */
package com.drarebex.movinglife.compatible.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.movinglife.compatible.db.model.MealAndSportPlan;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * The Long type argument is the key type, and it matches the nullable id column, which is the only
 * property flagged as primary key.
 */
public class MealAndSportPlanDao extends AbstractDao<MealAndSportPlan, Long> {

    /**
     * createTable and dropTable spell the table name as a literal instead of using this constant,
     * so renaming the table means changing all three.
     */
    public static final String TABLENAME = "MEAL_AND_SPORT_PLAN";

    /**
     * Properties of entity MealAndSportPlan.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal here is the position used by every bind and read below; the column name
         * "_id" is the one Android's CursorAdapter expects for a row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property ItemId = new Property(2, String.class, "itemId", false, "ITEM_ID");
        public final static Property ItemName = new Property(3, String.class, "itemName", false, "ITEM_NAME");
        public final static Property ClassifyName = new Property(4, String.class, "classifyName", false, "CLASSIFY_NAME");
        /**
         * The int.class type matches a NOT NULL column, and the column is read with getInt without
         * an isNull check, so the entity cannot hold null here.
         */
        public final static Property ItemType = new Property(5, int.class, "itemType", false, "ITEM_TYPE");
        /**
         * A primitive long with a NOT NULL column, handled the same way as itemType.
         */
        public final static Property TimeStamp = new Property(6, long.class, "timeStamp", false, "TIME_STAMP");
        /**
         * The date is kept as free text separate from the numeric timeStamp; nothing in this class
         * parses or checks its format.
         */
        public final static Property Date = new Property(7, String.class, "date", false, "DATE");
        /**
         * Count, kcal and the nutrient fields are all stored as TEXT, so SQL ordering or
         * comparison on them is by string: "9" sorts after "10". Any numeric parsing happens
         * outside this class.
         */
        public final static Property Count = new Property(8, String.class, "count", false, "COUNT");
        public final static Property Kcal = new Property(9, String.class, "kcal", false, "KCAL");
        public final static Property CarbohydratePercent = new Property(10, String.class, "carbohydratePercent", false, "CARBOHYDRATE_PERCENT");
        public final static Property FatPercent = new Property(11, String.class, "fatPercent", false, "FAT_PERCENT");
        public final static Property ProteinPercent = new Property(12, String.class, "proteinPercent", false, "PROTEIN_PERCENT");
        public final static Property Carbohydrate = new Property(13, String.class, "carbohydrate", false, "CARBOHYDRATE");
        public final static Property Fat = new Property(14, String.class, "fat", false, "FAT");
        public final static Property Protein = new Property(15, String.class, "protein", false, "PROTEIN");
        /**
         * startTime and endTime are primitive longs with NOT NULL columns; they are always bound
         * and read, with no null handling.
         */
        public final static Property StartTime = new Property(16, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(17, long.class, "endTime", false, "END_TIME");
        public final static Property StartWeight = new Property(18, String.class, "startWeight", false, "START_WEIGHT");
        public final static Property StartWeightTarget = new Property(19, String.class, "startWeightTarget", false, "START_WEIGHT_TARGET");
        public final static Property InfoId = new Property(20, String.class, "infoId", false, "INFO_ID");
    }


    public MealAndSportPlanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This overload also receives the session, which the base class keeps for the entity's
     * session-aware behaviour.
     */
    public MealAndSportPlanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS
        // "MEAL_AND_SPORT_PLAN", so running it against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. The NOT NULL columns
        // are exactly those backed by primitive properties.
        db.execSQL("CREATE TABLE " + constraint + "\"MEAL_AND_SPORT_PLAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"ITEM_ID\" TEXT," + // 2: itemId
                "\"ITEM_NAME\" TEXT," + // 3: itemName
                "\"CLASSIFY_NAME\" TEXT," + // 4: classifyName
                "\"ITEM_TYPE\" INTEGER NOT NULL ," + // 5: itemType
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 6: timeStamp
                "\"DATE\" TEXT," + // 7: date
                "\"COUNT\" TEXT," + // 8: count
                "\"KCAL\" TEXT," + // 9: kcal
                "\"CARBOHYDRATE_PERCENT\" TEXT," + // 10: carbohydratePercent
                "\"FAT_PERCENT\" TEXT," + // 11: fatPercent
                "\"PROTEIN_PERCENT\" TEXT," + // 12: proteinPercent
                "\"CARBOHYDRATE\" TEXT," + // 13: carbohydrate
                "\"FAT\" TEXT," + // 14: fat
                "\"PROTEIN\" TEXT," + // 15: protein
                "\"START_TIME\" INTEGER NOT NULL ," + // 16: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 17: endTime
                "\"START_WEIGHT\" TEXT," + // 18: startWeight
                "\"START_WEIGHT_TARGET\" TEXT," + // 19: startWeightTarget
                "\"INFO_ID\" TEXT);"); // 20: infoId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, the plain DROP TABLE fails when the table is absent, and execSQL
        // reports that as an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEAL_AND_SPORT_PLAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, MealAndSportPlan entity) {
        // Statements are reused across entities, and null fields below are skipped rather than
        // bound. Clearing first resets every parameter to NULL, so a skipped field cannot inherit
        // the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL; on insert SQLite then assigns a fresh row id to
        // the INTEGER PRIMARY KEY column.
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based while ordinals start at 0. For example, UserId has
            // ordinal 1 and binds at 2, and InfoId has ordinal 20 and binds at 21.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(3, itemId);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(4, itemName);
        }
 
        String classifyName = entity.getClassifyName();
        if (classifyName != null) {
            stmt.bindString(5, classifyName);
        }
        // Primitive fields have no null check and are always bound; itemType is widened from int
        // to long for bindLong.
        stmt.bindLong(6, entity.getItemType());
        stmt.bindLong(7, entity.getTimeStamp());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(8, date);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(9, count);
        }
 
        String kcal = entity.getKcal();
        if (kcal != null) {
            stmt.bindString(10, kcal);
        }
 
        String carbohydratePercent = entity.getCarbohydratePercent();
        if (carbohydratePercent != null) {
            stmt.bindString(11, carbohydratePercent);
        }
 
        String fatPercent = entity.getFatPercent();
        if (fatPercent != null) {
            stmt.bindString(12, fatPercent);
        }
 
        String proteinPercent = entity.getProteinPercent();
        if (proteinPercent != null) {
            stmt.bindString(13, proteinPercent);
        }
 
        String carbohydrate = entity.getCarbohydrate();
        if (carbohydrate != null) {
            stmt.bindString(14, carbohydrate);
        }
 
        String fat = entity.getFat();
        if (fat != null) {
            stmt.bindString(15, fat);
        }
 
        String protein = entity.getProtein();
        if (protein != null) {
            stmt.bindString(16, protein);
        }
        // startTime and endTime take parameters 17 and 18, matching ordinals 16 and 17.
        stmt.bindLong(17, entity.getStartTime());
        stmt.bindLong(18, entity.getEndTime());
 
        String startWeight = entity.getStartWeight();
        if (startWeight != null) {
            stmt.bindString(19, startWeight);
        }
 
        String startWeightTarget = entity.getStartWeightTarget();
        if (startWeightTarget != null) {
            stmt.bindString(20, startWeightTarget);
        }
 
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(21, infoId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MealAndSportPlan entity) {
        // Cleared for the same reason as above: skipped null fields must end up NULL rather than
        // left over from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(3, itemId);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(4, itemName);
        }
 
        String classifyName = entity.getClassifyName();
        if (classifyName != null) {
            stmt.bindString(5, classifyName);
        }
        stmt.bindLong(6, entity.getItemType());
        stmt.bindLong(7, entity.getTimeStamp());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(8, date);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(9, count);
        }
 
        String kcal = entity.getKcal();
        if (kcal != null) {
            stmt.bindString(10, kcal);
        }
 
        String carbohydratePercent = entity.getCarbohydratePercent();
        if (carbohydratePercent != null) {
            stmt.bindString(11, carbohydratePercent);
        }
 
        String fatPercent = entity.getFatPercent();
        if (fatPercent != null) {
            stmt.bindString(12, fatPercent);
        }
 
        String proteinPercent = entity.getProteinPercent();
        if (proteinPercent != null) {
            stmt.bindString(13, proteinPercent);
        }
 
        String carbohydrate = entity.getCarbohydrate();
        if (carbohydrate != null) {
            stmt.bindString(14, carbohydrate);
        }
 
        String fat = entity.getFat();
        if (fat != null) {
            stmt.bindString(15, fat);
        }
 
        String protein = entity.getProtein();
        if (protein != null) {
            stmt.bindString(16, protein);
        }
        stmt.bindLong(17, entity.getStartTime());
        stmt.bindLong(18, entity.getEndTime());
 
        String startWeight = entity.getStartWeight();
        if (startWeight != null) {
            stmt.bindString(19, startWeight);
        }
 
        String startWeightTarget = entity.getStartWeightTarget();
        if (startWeightTarget != null) {
            stmt.bindString(20, startWeightTarget);
        }
 
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(21, infoId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the id column is read. offset is where this entity's columns start in the cursor
        // row, which is 0 unless other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public MealAndSportPlan readEntity(Cursor cursor, int offset) {
        // The arguments must follow the order of the entity constructor's parameters. Each is read
        // from cursor column offset + ordinal; with offset 0, kcal comes from column 9 and infoId
        // from column 20.
        MealAndSportPlan entity = new MealAndSportPlan(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // itemName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // classifyName
            cursor.getInt(offset + 5), // itemType
            cursor.getLong(offset + 6), // timeStamp
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // date
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // count
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // kcal
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // carbohydratePercent
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // fatPercent
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // proteinPercent
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // carbohydrate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // fat
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // protein
            cursor.getLong(offset + 16), // startTime
            cursor.getLong(offset + 17), // endTime
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // startWeight
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // startWeightTarget
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // infoId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MealAndSportPlan entity, int offset) {
        // Every field is overwritten, the id included, so refreshing an existing object leaves no
        // stale values; NULL text columns become null fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClassifyName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // itemType, timeStamp, startTime and endTime are read without isNull, relying on the
        // schema's NOT NULL constraint.
        entity.setItemType(cursor.getInt(offset + 5));
        entity.setTimeStamp(cursor.getLong(offset + 6));
        entity.setDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setKcal(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCarbohydratePercent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFatPercent(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProteinPercent(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCarbohydrate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFat(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProtein(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStartTime(cursor.getLong(offset + 16));
        entity.setEndTime(cursor.getLong(offset + 17));
        entity.setStartWeight(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setStartWeightTarget(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setInfoId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MealAndSportPlan entity, long rowId) {
        // For a table with an INTEGER PRIMARY KEY, the insert's rowId is the _id value. Storing it
        // makes hasKey true, so later updates and deletes by key find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MealAndSportPlan entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override 
    public boolean hasKey(MealAndSportPlan entity) {
        // An entity whose id is still null counts as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
