/*
 * Maps MealsSportBeanInfo objects to rows of the MEALS_SPORT_BEAN_INFO SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the 27-column schema. The two
 * bindValues methods write an entity's fields into a statement, and the two readEntity methods
 * build or refill an entity from a cursor row. All of them share one column order: Properties
 * ordinal n is cursor position offset + n and statement parameter n + 1. The key type is Void, so
 * every key hook returns null or false, and the DAO tracks no primary key for these rows.
 */
package com.drarebex.movinglife.compatible.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.movinglife.compatible.db.model.MealsSportBeanInfo;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "MEALS_SPORT_BEAN_INFO".
*/
public class MealsSportBeanInfoDao extends AbstractDao<MealsSportBeanInfo, Void> {

    /**
     * Table name shared with the SQL in createTable and dropTable, which both spell it out
     * literally, so a rename must change all three places.
     */
    public static final String TABLENAME = "MEALS_SPORT_BEAN_INFO";

    /**
     * Properties of entity MealsSportBeanInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal (first argument) equals the column's position in createTable and its cursor
         * offset in readEntity. The false flag, passed for every property here, marks it as not
         * the primary key, which is why _id is stored UNIQUE but never used as a key.
         */
        public final static Property _id = new Property(0, String.class, "_id", false, "_ID");
        public final static Property MealsId = new Property(1, String.class, "mealsId", false, "MEALS_ID");
        public final static Property ClassifyId = new Property(2, String.class, "classifyId", false, "CLASSIFY_ID");
        public final static Property ClassifyName = new Property(3, String.class, "classifyName", false, "CLASSIFY_NAME");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Calorie = new Property(5, float.class, "calorie", false, "CALORIE");
        public final static Property Weight = new Property(6, float.class, "weight", false, "WEIGHT");
        public final static Property Carbon = new Property(7, double.class, "carbon", false, "CARBON");
        public final static Property Fat = new Property(8, double.class, "fat", false, "FAT");
        public final static Property Protein = new Property(9, double.class, "protein", false, "PROTEIN");
        public final static Property Other = new Property(10, double.class, "other", false, "OTHER");
        public final static Property Carbon_v = new Property(11, double.class, "carbon_v", false, "CARBON_V");
        public final static Property Fat_v = new Property(12, double.class, "fat_v", false, "FAT_V");
        public final static Property Protein_v = new Property(13, double.class, "protein_v", false, "PROTEIN_V");
        public final static Property Other_v = new Property(14, double.class, "other_v", false, "OTHER_V");
        public final static Property Calorie_limit = new Property(15, float.class, "calorie_limit", false, "CALORIE_LIMIT");
        public final static Property Weight_limit = new Property(16, float.class, "weight_limit", false, "WEIGHT_LIMIT");
        public final static Property Carbon_limit_v = new Property(17, double.class, "carbon_limit_v", false, "CARBON_LIMIT_V");
        /**
         * Fat_limit_v is typed float here while the other _v columns are double. readEntity reads
         * it with getFloat, so its values come back with float precision only.
         */
        public final static Property Fat_limit_v = new Property(18, float.class, "fat_limit_v", false, "FAT_LIMIT_V");
        public final static Property Protein_limit_v = new Property(19, double.class, "protein_limit_v", false, "PROTEIN_LIMIT_V");
        public final static Property Other_limit_v = new Property(20, double.class, "other_limit_v", false, "OTHER_LIMIT_V");
        public final static Property Sort = new Property(21, float.class, "sort", false, "SORT");
        public final static Property State = new Property(22, float.class, "state", false, "STATE");
        public final static Property Desc = new Property(23, String.class, "desc", false, "DESC");
        /**
         * CreateTime is the only long property; it is stored as INTEGER and bound with bindLong
         * rather than bindDouble.
         */
        public final static Property CreateTime = new Property(24, long.class, "createTime", false, "CREATE_TIME");
        public final static Property SportId = new Property(25, String.class, "sportId", false, "SPORT_ID");
        public final static Property Duration = new Property(26, float.class, "duration", false, "DURATION");
    }


    /**
     * Builds the DAO from its configuration alone, with no session.
     */
    public MealsSportBeanInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also hands the DaoSession to AbstractDao along with the config.
     */
    public MealsSportBeanInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the positions used by
        // bindValues and readEntity. _ID is UNIQUE, so inserting a second row with the same
        // non-null _id fails, while SQLite's UNIQUE still allows several rows whose _id is NULL.
        // Every numeric column is NOT NULL to match primitive fields, while the TEXT columns
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MEALS_SPORT_BEAN_INFO\" (" +
                "\"_ID\" TEXT UNIQUE ," + // 0: _id
                "\"MEALS_ID\" TEXT," + // 1: mealsId
                "\"CLASSIFY_ID\" TEXT," + // 2: classifyId
                "\"CLASSIFY_NAME\" TEXT," + // 3: classifyName
                "\"NAME\" TEXT," + // 4: name
                "\"CALORIE\" REAL NOT NULL ," + // 5: calorie
                "\"WEIGHT\" REAL NOT NULL ," + // 6: weight
                "\"CARBON\" REAL NOT NULL ," + // 7: carbon
                "\"FAT\" REAL NOT NULL ," + // 8: fat
                "\"PROTEIN\" REAL NOT NULL ," + // 9: protein
                "\"OTHER\" REAL NOT NULL ," + // 10: other
                "\"CARBON_V\" REAL NOT NULL ," + // 11: carbon_v
                "\"FAT_V\" REAL NOT NULL ," + // 12: fat_v
                "\"PROTEIN_V\" REAL NOT NULL ," + // 13: protein_v
                "\"OTHER_V\" REAL NOT NULL ," + // 14: other_v
                "\"CALORIE_LIMIT\" REAL NOT NULL ," + // 15: calorie_limit
                "\"WEIGHT_LIMIT\" REAL NOT NULL ," + // 16: weight_limit
                "\"CARBON_LIMIT_V\" REAL NOT NULL ," + // 17: carbon_limit_v
                "\"FAT_LIMIT_V\" REAL NOT NULL ," + // 18: fat_limit_v
                "\"PROTEIN_LIMIT_V\" REAL NOT NULL ," + // 19: protein_limit_v
                "\"OTHER_LIMIT_V\" REAL NOT NULL ," + // 20: other_limit_v
                "\"SORT\" REAL NOT NULL ," + // 21: sort
                "\"STATE\" REAL NOT NULL ," + // 22: state
                "\"DESC\" TEXT," + // 23: desc
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 24: createTime
                "\"SPORT_ID\" TEXT," + // 25: sportId
                "\"DURATION\" REAL NOT NULL );"); // 26: duration
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop fails when the table is absent; with true a missing table
        // is tolerated.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEALS_SPORT_BEAN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MealsSportBeanInfo entity) {
        // Statements are reused between entities, and clearing first sets every parameter to NULL.
        // A null string below then leaves NULL in its column instead of a value bound for an
        // earlier entity.
        stmt.clearBindings();
 
        // Parameters are 1-based while ordinals start at 0, so each column binds at ordinal + 1.
        // For example, _id (ordinal 0) goes to 1, desc (23) to 24 and duration (26) to 27.
        String _id = entity.get_id();
        // A null string is skipped rather than bound, relying on clearBindings above to leave the
        // parameter NULL.
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String mealsId = entity.getMealsId();
        if (mealsId != null) {
            stmt.bindString(2, mealsId);
        }
 
        String classifyId = entity.getClassifyId();
        if (classifyId != null) {
            stmt.bindString(3, classifyId);
        }
 
        String classifyName = entity.getClassifyName();
        if (classifyName != null) {
            stmt.bindString(4, classifyName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        // Float and double fields both go through bindDouble; a float such as calorie is widened
        // to double before it is stored in its REAL column.
        stmt.bindDouble(6, entity.getCalorie());
        stmt.bindDouble(7, entity.getWeight());
        stmt.bindDouble(8, entity.getCarbon());
        stmt.bindDouble(9, entity.getFat());
        stmt.bindDouble(10, entity.getProtein());
        stmt.bindDouble(11, entity.getOther());
        stmt.bindDouble(12, entity.getCarbon_v());
        stmt.bindDouble(13, entity.getFat_v());
        stmt.bindDouble(14, entity.getProtein_v());
        stmt.bindDouble(15, entity.getOther_v());
        stmt.bindDouble(16, entity.getCalorie_limit());
        stmt.bindDouble(17, entity.getWeight_limit());
        stmt.bindDouble(18, entity.getCarbon_limit_v());
        stmt.bindDouble(19, entity.getFat_limit_v());
        stmt.bindDouble(20, entity.getProtein_limit_v());
        stmt.bindDouble(21, entity.getOther_limit_v());
        stmt.bindDouble(22, entity.getSort());
        // state is the last numeric field before the nullable desc, so the parameter numbering
        // continues from 23 to 24 below without a gap.
        stmt.bindDouble(23, entity.getState());
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(24, desc);
        }
        // createTime is bound as a long into the INTEGER column, so it is never converted to
        // floating point.
        stmt.bindLong(25, entity.getCreateTime());
 
        String sportId = entity.getSportId();
        if (sportId != null) {
            stmt.bindString(26, sportId);
        }
        // duration is the last of the 27 parameters. Adding a column means extending this list,
        // the other bindValues overload, createTable and both readEntity methods together.
        stmt.bindDouble(27, entity.getDuration());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * must stay identical so that either statement path writes the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MealsSportBeanInfo entity) {
        // Cleared first for the same reason as in the other overload, so skipped null strings end
        // up NULL.
        stmt.clearBindings();
 
        String _id = entity.get_id();
        if (_id != null) {
            stmt.bindString(1, _id);
        }
 
        String mealsId = entity.getMealsId();
        if (mealsId != null) {
            stmt.bindString(2, mealsId);
        }
 
        String classifyId = entity.getClassifyId();
        if (classifyId != null) {
            stmt.bindString(3, classifyId);
        }
 
        String classifyName = entity.getClassifyName();
        if (classifyName != null) {
            stmt.bindString(4, classifyName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindDouble(6, entity.getCalorie());
        stmt.bindDouble(7, entity.getWeight());
        stmt.bindDouble(8, entity.getCarbon());
        stmt.bindDouble(9, entity.getFat());
        stmt.bindDouble(10, entity.getProtein());
        stmt.bindDouble(11, entity.getOther());
        stmt.bindDouble(12, entity.getCarbon_v());
        stmt.bindDouble(13, entity.getFat_v());
        stmt.bindDouble(14, entity.getProtein_v());
        stmt.bindDouble(15, entity.getOther_v());
        stmt.bindDouble(16, entity.getCalorie_limit());
        stmt.bindDouble(17, entity.getWeight_limit());
        stmt.bindDouble(18, entity.getCarbon_limit_v());
        stmt.bindDouble(19, entity.getFat_limit_v());
        stmt.bindDouble(20, entity.getProtein_limit_v());
        stmt.bindDouble(21, entity.getOther_limit_v());
        stmt.bindDouble(22, entity.getSort());
        stmt.bindDouble(23, entity.getState());
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(24, desc);
        }
        stmt.bindLong(25, entity.getCreateTime());
 
        String sportId = entity.getSportId();
        if (sportId != null) {
            stmt.bindString(26, sportId);
        }
        // Parameter 27 matches ordinal 26, the final column in createTable.
        stmt.bindDouble(27, entity.getDuration());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With a Void key there is nothing to read, so null is returned whatever the row holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MealsSportBeanInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor position of this entity's first column, so the same code can read
        // rows where these columns come after others; field n is read at offset + n. String
        // columns are checked with isNull so that SQL NULL becomes a Java null. Numeric columns
        // are read directly, since the schema makes them NOT NULL.
        MealsSportBeanInfo entity = new MealsSportBeanInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mealsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // classifyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // classifyName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.getFloat(offset + 5), // calorie
            cursor.getFloat(offset + 6), // weight
            cursor.getDouble(offset + 7), // carbon
            cursor.getDouble(offset + 8), // fat
            cursor.getDouble(offset + 9), // protein
            cursor.getDouble(offset + 10), // other
            cursor.getDouble(offset + 11), // carbon_v
            cursor.getDouble(offset + 12), // fat_v
            cursor.getDouble(offset + 13), // protein_v
            cursor.getDouble(offset + 14), // other_v
            cursor.getFloat(offset + 15), // calorie_limit
            cursor.getFloat(offset + 16), // weight_limit
            cursor.getDouble(offset + 17), // carbon_limit_v
            cursor.getFloat(offset + 18), // fat_limit_v
            cursor.getDouble(offset + 19), // protein_limit_v
            cursor.getDouble(offset + 20), // other_limit_v
            cursor.getFloat(offset + 21), // sort
            cursor.getFloat(offset + 22), // state
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // desc
            cursor.getLong(offset + 24), // createTime
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // sportId
            cursor.getFloat(offset + 26) // duration
        );
        // The new instance holds every column of the current cursor row; the cursor position is
        // not moved here.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MealsSportBeanInfo entity, int offset) {
        // Refills an existing instance in place, using the same offsets and null handling as the
        // constructor-based readEntity and overwriting every field.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMealsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClassifyId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClassifyName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCalorie(cursor.getFloat(offset + 5));
        entity.setWeight(cursor.getFloat(offset + 6));
        entity.setCarbon(cursor.getDouble(offset + 7));
        entity.setFat(cursor.getDouble(offset + 8));
        entity.setProtein(cursor.getDouble(offset + 9));
        entity.setOther(cursor.getDouble(offset + 10));
        entity.setCarbon_v(cursor.getDouble(offset + 11));
        entity.setFat_v(cursor.getDouble(offset + 12));
        entity.setProtein_v(cursor.getDouble(offset + 13));
        entity.setOther_v(cursor.getDouble(offset + 14));
        entity.setCalorie_limit(cursor.getFloat(offset + 15));
        entity.setWeight_limit(cursor.getFloat(offset + 16));
        entity.setCarbon_limit_v(cursor.getDouble(offset + 17));
        // fat_limit_v is read with getFloat to match its float property type, unlike its double
        // neighbours.
        entity.setFat_limit_v(cursor.getFloat(offset + 18));
        entity.setProtein_limit_v(cursor.getDouble(offset + 19));
        entity.setOther_limit_v(cursor.getDouble(offset + 20));
        entity.setSort(cursor.getFloat(offset + 21));
        entity.setState(cursor.getFloat(offset + 22));
        entity.setDesc(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // createTime is read with getLong, mirroring the bindLong used when writing.
        entity.setCreateTime(cursor.getLong(offset + 24));
        entity.setSportId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // duration at offset + 26 is the last column; a cursor with fewer columns after offset
        // cannot supply it.
        entity.setDuration(cursor.getFloat(offset + 26));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(MealsSportBeanInfo entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MealsSportBeanInfo entity) {
        // No property is a key, so every entity reports a null key.
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MealsSportBeanInfo entity) {
        // Returns false for every entity, telling AbstractDao that none of these entities carries
        // a key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that entities of this type may be updated, while the key hooks above still
        // report that no key exists.
        return true;
    }
    

}
