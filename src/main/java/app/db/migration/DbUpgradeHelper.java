/*
 * Brings an existing greenDAO database forward by running, in order, every schema step whose
 * version window contains oldVersion, so a database several versions behind gets all intervening
 * changes in one call.
 */
package app.db.migration;

import android.content.Context;

import com.drarebex.weight.db.dao.DaoMaster;
import com.drarebex.weight.db.dao.SWeightUnclaimDao;

import org.greenrobot.greendao.database.Database;

public class DbUpgradeHelper extends DaoMaster.OpenHelper {
    public DbUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        if (oldVersion < 6) {
            // Passing true makes creation skip an existing table instead of failing.
            SWeightUnclaimDao.createTable(db, true);
        }
        if(oldVersion < 7){
            // SWEIGHT already exists at all these versions, so its column is added for any
            // oldVersion below 7.
            db.execSQL("Alter table SWEIGHT add column EXTEND_DATA TEXT");
        }
        // Below 6 the unclaimed table was just created with the current columns, so its column adds are skipped.
        if(oldVersion >= 6 && oldVersion < 8){
            // Worked example: oldVersion 7 skips the table creation and the SWEIGHT EXTEND_DATA
            // step, then runs these seven adds, IS_DELETE, IS_HISTORY and REPORT_ID.
            db.execSQL("Alter table SWEIGHT_UNCLAIM add column CREATE_TIME INTEGER");
            db.execSQL("Alter table SWEIGHT_UNCLAIM add column EXTEND_DATA TEXT");
            db.execSQL("Alter table SWEIGHT_UNCLAIM add column AUTO_CLAIM_USER_ID TEXT");
            db.execSQL("Alter table SWEIGHT_UNCLAIM add column PIN TEXT");
            db.execSQL("Alter table SWEIGHT_UNCLAIM add column SENSORS TEXT");
            // SQLite only adds a NOT NULL column to a table with rows when a default is given.
            db.execSQL("Alter table SWEIGHT_UNCLAIM add column IS_READ INTEGER NOT NULL DEFAULT(0)");
            db.execSQL("Alter table SWEIGHT_UNCLAIM add column IS_NOTIFY INTEGER NOT NULL DEFAULT(0)");
        }
        if(oldVersion >= 6 && oldVersion < 9){
            db.execSQL("Alter table SWEIGHT_UNCLAIM add column IS_DELETE INTEGER NOT NULL DEFAULT(0)");
        }
        if(oldVersion < 10){
            db.execSQL("Alter table SWEIGHT add column IS_HISTORY INTEGER NOT NULL DEFAULT(0)");
        }
        if(oldVersion >= 6 && oldVersion < 11){
            db.execSQL("Alter table SWEIGHT_UNCLAIM add column REPORT_ID TEXT");
        }
    }
}
