/*
 * Stores user targets in UserTarget rows keyed by user id and reads the row of the current user
 * from MyApp.getCurrentUser.
 */
package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.UserTargetDao;
import com.drarebex.movinglife.compatible.db.model.UserTarget;

import java.util.List;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.movinglife.compatible.db.model.UserVo;

public class UserTargetRepository {
    public static List<UserTarget> getAllUserTarget(Context context) {
        UserTargetDao dao = getUserTargetDao(context);
        // Returns the targets of every user.
        return (List) dao.loadAll();
    }

    public static void clearUserTarget(Context context) {
        UserTargetDao dao = getUserTargetDao(context);
        dao.deleteAll();
    }

    private static UserTargetDao getUserTargetDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getUserTargetDao();
    }

    /** The targets of the user shown, or null. */
    public static UserTarget getUserTargetForUserId(Context context) {
        UserVo user = MyApp.getCurrentUser(context);
        // load takes the user id as primary key, so a user with no saved target also gives null.
        return user == null ? null : getUserTargetDao(context).load(user.getUserId());
    }

    public static void insertOrUpdate(Context context, UserTarget userTarget) {
        // Saving a target for a user that already has one overwrites it.
        getUserTargetDao(context).insertOrReplace(userTarget);
    }
}
