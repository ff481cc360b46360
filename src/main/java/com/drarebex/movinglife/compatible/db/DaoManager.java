/*
 * Keeps one process-wide greenDAO session over the "notes-db" SQLite file. init opens a writable
 * database through MyOpenHelper, wraps it in a DaoMaster and stores the new session in static
 * fields. getInstance hands out the single DaoManager, and its getDaoSession returns that stored
 * session. Because the state is static, init must run before getDaoSession, which otherwise
 * returns null.
 */
package com.drarebex.movinglife.compatible.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drarebex.movinglife.compatible.db.dao.DaoMaster;
import com.drarebex.movinglife.compatible.db.dao.DaoSession;

public class DaoManager {
    private static DaoManager mDaoManager = null;//单例
    private static String DB_NAME = "notes-db";//数据库名称
    private static MyOpenHelper mySqlLiteOpenHelper;
    private static SQLiteDatabase mDatabase;
    private static DaoSession mDaoSession;

    private DaoManager() {}

    /**
     * The outer null check skips locking once the instance exists. The inner check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static DaoManager getInstance(){
        if(mDaoManager == null){

            synchronized (DaoManager.class){
                if(mDaoManager == null){
                    mDaoManager = new DaoManager();
                }
            }
        }
        return mDaoManager;
    }

    /**
     * Synchronized on the class, so concurrent calls run one at a time. Each call builds a new
     * helper and replaces the stored database and session.
     */
    public static synchronized void init(Context context) {
        try {
            mySqlLiteOpenHelper = new MyOpenHelper(context, DB_NAME, null);
            mDatabase = mySqlLiteOpenHelper.getWritableDatabase();
            DaoMaster mDaoMaster = new DaoMaster(mDatabase);
            mDaoSession = mDaoMaster.newSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//    获取DaoSession对象
    public DaoSession getDaoSession(){
        // Returns the session from the latest successful init, and every caller gets the same
        // object until init runs again.
        return mDaoSession;
    }
}
