/*
 * Supplies the open helper for the database file. It inherits everything else from
 * DaoMaster.OpenHelper and overrides onUpgrade with an empty body, so a schema version change runs
 * no statements.
 */
package com.drarebex.movinglife.compatible.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drarebex.movinglife.compatible.db.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {


    /**
     * factory may be null, as DaoManager passes it, which selects the default cursor factory.
     */
    public MyOpenHelper(Context context, String name,  SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    // Upgrades leave the existing tables as they are
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {}
}
