/*
 * Maps TMallBean objects to rows of TMALL_BEAN for greenDAO. The primary key is the text column
 * ID, which the caller supplies rather than the database generating it. Properties, the CREATE
 * statement, both bindValues and both readEntity share the column order 0 to 5. CREATE_TIME is a
 * primitive long and NOT NULL, and the other four columns are nullable text. After an insert the
 * key stays the entity's own id.
 */
package com.drarebex.movinglife.compatible.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.movinglife.compatible.db.model.TMallBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TMALL_BEAN" of the legacy database. Keyed by the text column ID.
 */
public class TMallBeanDao extends AbstractDao<TMallBean, String> {

    public static final String TABLENAME = "TMALL_BEAN";

    public static class Properties {
        /**
         * String key marked as primary key; its value must be set before insert because the
         * database does not generate it.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Primitive long, so the column is NOT NULL and is read without a null check.
         */
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property DeviceSecret = new Property(2, String.class, "deviceSecret", false, "DEVICE_SECRET");
        public final static Property ProductId = new Property(3, String.class, "productId", false, "PRODUCT_ID");
        public final static Property ProductMac = new Property(4, String.class, "productMac", false, "PRODUCT_MAC");
        public final static Property TmallGenieDataId = new Property(5, String.class, "tmallGenieDataId", false, "TMALL_GENIE_DATA_ID");
    }

    public TMallBeanDao(DaoConfig config) {
        super(config);
    }

    public TMallBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TMALL_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"CREATE_TIME\" INTEGER NOT NULL," + // 1: createTime
                "\"DEVICE_SECRET\" TEXT," + // 2: deviceSecret
                "\"PRODUCT_ID\" TEXT," + // 3: productId
                "\"PRODUCT_MAC\" TEXT," + // 4: productMac
                "\"TMALL_GENIE_DATA_ID\" TEXT);"); // 5: tmallGenieDataId
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TMALL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TMallBean entity) {
        // Bindings are cleared first because null fields are skipped; a skipped slot then holds
        // NULL instead of the prior entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        // A null id is not bound, so slot 1 stays NULL and the NOT NULL constraint makes the
        // insert fail.
        if (id != null) {
            stmt.bindString(1, id);
        }
        // createTime is always bound, at slot 2; a value of 0, for example, is stored as 0, not as
        // NULL.
        stmt.bindLong(2, entity.getCreateTime());

        String deviceSecret = entity.getDeviceSecret();
        if (deviceSecret != null) {
            stmt.bindString(3, deviceSecret);
        }

        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(4, productId);
        }

        String productMac = entity.getProductMac();
        if (productMac != null) {
            stmt.bindString(5, productMac);
        }

        String tmallGenieDataId = entity.getTmallGenieDataId();
        if (tmallGenieDataId != null) {
            stmt.bindString(6, tmallGenieDataId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TMallBean entity) {
        // Mirror of the overload above for the platform SQLiteStatement; both must bind the same
        // slots.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getCreateTime());

        String deviceSecret = entity.getDeviceSecret();
        if (deviceSecret != null) {
            stmt.bindString(3, deviceSecret);
        }

        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(4, productId);
        }

        String productMac = entity.getProductMac();
        if (productMac != null) {
            stmt.bindString(5, productMac);
        }

        String tmallGenieDataId = entity.getTmallGenieDataId();
        if (tmallGenieDataId != null) {
            stmt.bindString(6, tmallGenieDataId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the first column at offset, the text id; it is null only when that
        // cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TMallBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity in column order; createTime is read as a long directly, since its
        // column cannot be NULL.
        TMallBean entity = new TMallBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getLong(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceSecret
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productMac
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // tmallGenieDataId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TMallBean entity, int offset) {
        // Refills an existing entity with the same mapping; any column change must be made here
        // and in the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setDeviceSecret(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductMac(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTmallGenieDataId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(TMallBean entity, long rowId) {
        // The SQLite row id from the insert is ignored; the key is the string id the entity
        // already had.
        return entity.getId();
    }

    @Override
    public String getKey(TMallBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TMallBean entity) {
        // Dereferences entity, so a null argument throws here, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
