/*
 * Opens the greenDAO database through DaoMaster.OpenHelper under the given name and does nothing
 * when the schema version rises.
 */
package dbhelper;

import android.content.Context;

import com.drarebex.circumference.db.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class DatabaseHelper extends DaoMaster.OpenHelper {

    public DatabaseHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
    }
}
