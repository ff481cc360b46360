/*
 * Registers the four user-table DAOs with greenDAO, hands out sessions that share its database and
 * config map, and creates or drops all four tables in one call. The abstract OpenHelper builds
 * every table at SCHEMA_VERSION on a new file.
 */
package com.drarebex.user.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the user database (users, settings, feedback, plans). Version 2 added the feedback
 * table and version 3 the plan table; UserDbOpenHelper upgrades older files step by step.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helper; raising it makes Android run the helper's
     * upgrade on older files.
     */
    public static final int SCHEMA_VERSION = 3;

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registered class gets the DaoConfig that every session clones; DaoSession fails on a
     * class missing here.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(SUserInfoDao.class);
        registerDaoClass(SUserSettingDao.class);
        registerDaoClass(SUserFeedbackDao.class);
        registerDaoClass(SUserPlanDao.class);
    }

    /**
     * Session scope caches loaded entities, so one key yields the same object within a session.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * With ifNotExists true, existing tables are kept and only missing ones are made.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        SUserInfoDao.createTable(db, ifNotExists);
        SUserSettingDao.createTable(db, ifNotExists);
        SUserFeedbackDao.createTable(db, ifNotExists);
        SUserPlanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        SUserInfoDao.dropTable(db, ifExists);
        SUserSettingDao.dropTable(db, ifExists);
        SUserFeedbackDao.dropTable(db, ifExists);
        SUserPlanDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False is fine here since a new file holds no tables.
            createAllTables(db, false);
        }
    }
}
