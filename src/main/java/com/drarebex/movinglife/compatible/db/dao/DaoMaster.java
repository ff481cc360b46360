/*
 * Defines schema version 20 for 19 greenDAO DAO classes and turns an Android database into a
 * DaoSession. The static create and drop methods cover every DAO's table in one fixed order, and
 * the open helpers call them when Android reports a new database file or an older version. The
 * constructor registers each DAO class so the inherited config map holds one template per DAO;
 * newSession hands that map to DaoSession, which builds its DAOs from copies.
 */
package com.drarebex.movinglife.compatible.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 20): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers store this as the database version; raising it from 20 to 21 makes an
     * existing database go through onUpgrade(db, 20, 21) on its next open, which with
     * DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 20;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BabyDataBeanDao.createTable(db, ifNotExists);
        BodyRangeDao.createTable(db, ifNotExists);
        DeviceSensorDao.createTable(db, ifNotExists);
        DeviceUserDao.createTable(db, ifNotExists);
        MealAndSportPlanDao.createTable(db, ifNotExists);
        MealsSportBeanInfoDao.createTable(db, ifNotExists);
        OutDoorDao.createTable(db, ifNotExists);
        ReminderAlarmsDao.createTable(db, ifNotExists);
        ScaleRecordDao.createTable(db, ifNotExists);
        ScaleRecordHeartDao.createTable(db, ifNotExists);
        ScaleRecordHrvDao.createTable(db, ifNotExists);
        ScaleRecordSleepsDao.createTable(db, ifNotExists);
        ScaleRecordStepsDao.createTable(db, ifNotExists);
        ScaleRecordWifiDao.createTable(db, ifNotExists);
        TMallBeanDao.createTable(db, ifNotExists);
        UserSetDao.createTable(db, ifNotExists);
        UserTargetDao.createTable(db, ifNotExists);
        UserVoDao.createTable(db, ifNotExists);
        WeightPlanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BabyDataBeanDao.dropTable(db, ifExists);
        BodyRangeDao.dropTable(db, ifExists);
        DeviceSensorDao.dropTable(db, ifExists);
        DeviceUserDao.dropTable(db, ifExists);
        MealAndSportPlanDao.dropTable(db, ifExists);
        MealsSportBeanInfoDao.dropTable(db, ifExists);
        OutDoorDao.dropTable(db, ifExists);
        ReminderAlarmsDao.dropTable(db, ifExists);
        ScaleRecordDao.dropTable(db, ifExists);
        ScaleRecordHeartDao.dropTable(db, ifExists);
        ScaleRecordHrvDao.dropTable(db, ifExists);
        ScaleRecordSleepsDao.dropTable(db, ifExists);
        ScaleRecordStepsDao.dropTable(db, ifExists);
        ScaleRecordWifiDao.dropTable(db, ifExists);
        TMallBeanDao.dropTable(db, ifExists);
        UserSetDao.dropTable(db, ifExists);
        UserTargetDao.dropTable(db, ifExists);
        UserVoDao.dropTable(db, ifExists);
        WeightPlanDao.dropTable(db, ifExists);
    }

    /**
     * Creates a writable database and a new session on it, using {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and master rather than reusing an earlier one;
        // getWritableDb is where onCreate or onUpgrade runs if needed.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Handles only table creation, with both constructors fixing the version to SCHEMA_VERSION;
     * upgrade handling comes from a subclass such as DevOpenHelper.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only for a file that has no version yet, so no table can exist and IF NOT
            // EXISTS is not used.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row in all 19 tables is lost here. IF EXISTS keeps a table absent from the old
            // version from aborting the upgrade, and onCreate then rebuilds the empty schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registration builds a DaoConfig in the inherited daoConfigMap. DaoSession looks each
     * one up by class, so a DAO left out here makes session creation fail on that lookup.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BabyDataBeanDao.class);
        registerDaoClass(BodyRangeDao.class);
        registerDaoClass(DeviceSensorDao.class);
        registerDaoClass(DeviceUserDao.class);
        registerDaoClass(MealAndSportPlanDao.class);
        registerDaoClass(MealsSportBeanInfoDao.class);
        registerDaoClass((Class) OutDoorDao.class);
        registerDaoClass((Class) ReminderAlarmsDao.class);
        registerDaoClass(ScaleRecordDao.class);
        registerDaoClass(ScaleRecordHeartDao.class);
        registerDaoClass(ScaleRecordHrvDao.class);
        registerDaoClass(ScaleRecordSleepsDao.class);
        registerDaoClass(ScaleRecordStepsDao.class);
        registerDaoClass(ScaleRecordWifiDao.class);
        registerDaoClass(TMallBeanDao.class);
        registerDaoClass(UserSetDao.class);
        registerDaoClass(UserTargetDao.class);
        registerDaoClass(UserVoDao.class);
        registerDaoClass(WeightPlanDao.class);
    }
    
    public DaoSession newSession() {
        // A Session identity scope caches loaded entities by key, so loading the same row twice in
        // one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
