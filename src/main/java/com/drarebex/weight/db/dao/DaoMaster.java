/*
 * Builds and opens the greenDAO database for the SWeightDao and SWeightUnclaimDao tables at schema
 * version 11. OpenHelper creates both tables on first open, while DevOpenHelper drops and
 * recreates them on upgrade. The constructor registers both DAO classes, and newSession hands
 * their configs to a DaoSession. A new table must therefore be added to createAllTables,
 * dropAllTables and the constructor together.
 */
package com.drarebex.weight.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 主 DAO 的主要入口点。 此类创建数据库表格，
 * 并通过 {@link #newSession()} 方法创建会话。
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * 与模式改变串联的版本号。
     */
    public static final int SCHEMA_VERSION = 11;

    /**
     * 便利方法，创建所有尚未存在于指定数据库中的表。
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Both calls get the same flag. With false, as onCreate passes, SQL CREATE TABLE without
        // IF NOT EXISTS fails when a table already exists.
        SWeightDao.createTable(db, ifNotExists);
        SWeightUnclaimDao.createTable(db, ifNotExists);
    }

    /** Drops all tables in the database. */
    public static void dropAllTables(Database db, boolean ifExists) {
        SWeightDao.dropTable(db, ifExists);
        SWeightUnclaimDao.dropTable(db, ifExists);
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. **/
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true so that a missing table does not fail, and then onCreate
            // rebuilds both tables empty, so every stored row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION lets the helper compare it with the stored version and call
            // onUpgrade when it has grown.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** 使用标准的 {@link SQLiteDatabase} 创建主 DAO。*/
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /** 使用标准的 {@link Database} 创建主 DAO。*/
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which newSession passes to each DaoSession, and a DAO
        // not registered here has no config for the session to look up.
        registerDaoClass(SWeightDao.class);
        registerDaoClass(SWeightUnclaimDao.class);
    }
  // 新建相关的 session 然后返回 Dao Session

    public DaoSession newSession() {
        // Defaults to a session-wide identity scope, so repeated loads of one key in this session
        // return the same cached entity.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }


    /**
     * 开发模式：如果需要，自动创建模式（并丢弃所有数据）。 使用
     * DevOpenHelper 创建数据库，再用 {@link DaoMaster} 打开会话。
     * <p>
     * 警告：方案更改时删除所有表，可能会丢失数据！
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper, DaoMaster and session, and nothing is reused between
        // calls.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

}
