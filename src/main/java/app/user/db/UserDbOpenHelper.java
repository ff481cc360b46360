/*
 * Creates the greenDAO helper for the "User.db" database and, on upgrade, adds the feedback table
 * for versions below 2 and the plan table for versions below 3.
 */
package app.user.db;

import android.content.Context;

import com.drarebex.user.db.dao.DaoMaster;
import com.drarebex.user.db.dao.SUserFeedbackDao;
import com.drarebex.user.db.dao.SUserPlanDao;

import org.greenrobot.greendao.database.Database;

public final class UserDbOpenHelper extends DaoMaster.OpenHelper {

    public UserDbOpenHelper(Context context) {
        super(context, "User.db");
    }

    @Override
    public final void onUpgrade(Database db, int oldVersion, int newVersion) {

        // The checks are cumulative rather than else-if, so a database upgraded from version 1
        // gets both tables; the true flag makes each create skip a table that already exists.
        if(oldVersion < 2) {
            SUserFeedbackDao.createTable(db, true);
        }
        if (oldVersion < 3) {
            SUserPlanDao.createTable(db, true);
        }
    }


}
