/*
 * Maps SUserFeedback objects to rows of SUSER_FEEDBACK and back for greenDAO. Property ordinals 0
 * to 12 fix one column order that createTable, both bindValues methods and both readEntity methods
 * follow: ordinal n is bind index n + 1 and cursor column offset + n. The text feedback id is the
 * key, so inserts keep it instead of the SQLite row id, and the session cache finds entities by
 * it.
 */
package com.drarebex.user.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarebex.user.db.model.SUserFeedback;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Table of SUserFeedback in the user database, keyed by the server's feedback id, so a download replaces an entry in place.
 */
public class SUserFeedbackDao extends AbstractDao<SUserFeedback, String> {

    /**
     * Table name greenDAO uses to build its own select, insert, update and delete statements; it
     * must match the name in createTable and dropTable.
     */
    public static final String TABLENAME = "SUSER_FEEDBACK";

    /**
     * Ordinals must stay in step with the column list of createTable and with the argument order
     * of the SUserFeedback constructor used by readEntity; Content, ordinal 3, is bound at index 4
     * and read at offset + 3.
     */
    public static class Properties {
        public final static Property FeedbackId = new Property(0, String.class, "feedbackId", true, "FEEDBACK_ID");
        public final static Property AccountId = new Property(1, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property CommitMan = new Property(2, String.class, "commitMan", false, "COMMIT_MAN");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property DeviceId = new Property(4, String.class, "deviceId", false, "DEVICE_ID");
        /**
         * The three primitive properties, feedbackTime, typeId and handlerStatus, map to NOT NULL
         * columns and are always written.
         */
        public final static Property FeedbackTime = new Property(5, long.class, "feedbackTime", false, "FEEDBACK_TIME");
        public final static Property ImageList = new Property(6, String.class, "imageList", false, "IMAGE_LIST");
        public final static Property TypeId = new Property(7, int.class, "typeId", false, "TYPE_ID");
        public final static Property TypeName = new Property(8, String.class, "typeName", false, "TYPE_NAME");
        public final static Property UserEmail = new Property(9, String.class, "userEmail", false, "USER_EMAIL");
        public final static Property UserPhone = new Property(10, String.class, "userPhone", false, "USER_PHONE");
        public final static Property Version = new Property(11, String.class, "version", false, "VERSION");
        public final static Property HandlerStatus = new Property(12, int.class, "handlerStatus", false, "HANDLER_STATUS");
    }

    public SUserFeedbackDao(DaoConfig config) {
        super(config);
    }

    public SUserFeedbackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists false makes the statement fail when the table exists; true leaves an
        // existing table untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SUSER_FEEDBACK\" (" +
                "\"FEEDBACK_ID\" TEXT PRIMARY KEY," +
                "\"ACCOUNT_ID\" TEXT," +
                "\"COMMIT_MAN\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"DEVICE_ID\" TEXT," +
                "\"FEEDBACK_TIME\" INTEGER NOT NULL," +
                "\"IMAGE_LIST\" TEXT," +
                "\"TYPE_ID\" INTEGER NOT NULL," +
                "\"TYPE_NAME\" TEXT," +
                "\"USER_EMAIL\" TEXT," +
                "\"USER_PHONE\" TEXT," +
                "\"VERSION\" TEXT," +
                "\"HANDLER_STATUS\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps the drop from failing when the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUSER_FEEDBACK\"");
    }

    /**
     * Used with greenDAO's statement wrapper; the SQLiteStatement overload below writes the same
     * columns, and both must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SUserFeedback entity) {
        // Statements are reused across rows, so clearing first leaves a null field as SQL NULL
        // instead of the previous row's value.
        stmt.clearBindings();
        String feedbackId = entity.getFeedbackId();
        // A null id is left unbound, and hasKey then reports the entity as keyless.
        if (feedbackId != null) {
            stmt.bindString(1, feedbackId);
        }
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
        String commitMan = entity.getCommitMan();
        if (commitMan != null) {
            stmt.bindString(3, commitMan);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }
        stmt.bindLong(6, entity.getFeedbackTime());
        String imageList = entity.getImageList();
        if (imageList != null) {
            stmt.bindString(7, imageList);
        }
        stmt.bindLong(8, entity.getTypeId());
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(9, typeName);
        }
        String userEmail = entity.getUserEmail();
        if (userEmail != null) {
            stmt.bindString(10, userEmail);
        }
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(11, userPhone);
        }
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(12, version);
        }
        // Written last at index 13, the final column of the CREATE statement.
        stmt.bindLong(13, entity.getHandlerStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SUserFeedback entity) {
        // Same binding as above for the raw Android statement.
        stmt.clearBindings();
        String feedbackId = entity.getFeedbackId();
        if (feedbackId != null) {
            stmt.bindString(1, feedbackId);
        }
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }
        String commitMan = entity.getCommitMan();
        if (commitMan != null) {
            stmt.bindString(3, commitMan);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(5, deviceId);
        }
        stmt.bindLong(6, entity.getFeedbackTime());
        String imageList = entity.getImageList();
        if (imageList != null) {
            stmt.bindString(7, imageList);
        }
        stmt.bindLong(8, entity.getTypeId());
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(9, typeName);
        }
        String userEmail = entity.getUserEmail();
        if (userEmail != null) {
            stmt.bindString(10, userEmail);
        }
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(11, userPhone);
        }
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(12, version);
        }
        stmt.bindLong(13, entity.getHandlerStatus());
    }

    /**
     * offset is where this table's columns start in the cursor: 0 for a plain query, larger when
     * columns of other tables come first.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, letting greenDAO check its identity cache before building an
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public SUserFeedback readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, which matches the ordinals; text columns turn
        // SQL NULL into null, while the three numeric columns are read directly since they are NOT
        // NULL.
        return new SUserFeedback(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getLong(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.getInt(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.getInt(offset + 12)
        );
    }

    /**
     * Refreshes an existing entity in place from the row, using the same column order as the
     * constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, SUserFeedback entity, int offset) {
        entity.setFeedbackId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommitMan(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFeedbackTime(cursor.getLong(offset + 5));
        entity.setImageList(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTypeId(cursor.getInt(offset + 7));
        entity.setTypeName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserPhone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVersion(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHandlerStatus(cursor.getInt(offset + 12));
    }

    /**
     * The key is the text feedback id, so the SQLite rowId is ignored and the entity is not
     * changed by the insert.
     */
    @Override
    protected final String updateKeyAfterInsert(SUserFeedback entity, long rowId) {
        return entity.getFeedbackId();
    }

    /**
     * Accepts a null entity, unlike hasKey, which reads the entity's id directly.
     */
    @Override
    public String getKey(SUserFeedback entity) {
        return entity != null ? entity.getFeedbackId() : null;
    }

    @Override
    public boolean hasKey(SUserFeedback entity) {
        return entity.getFeedbackId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
