/*
 * Stores unit settings per user in UserSet rows whose primary key is the user id. Reads go either
 * by a given user id or for the host user from MyApp.getHostUser, which may differ from the
 * current user other repositories filter on.
 */
package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.UserSetDao;
import com.drarebex.movinglife.compatible.db.model.UserSet;

import java.util.List;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.movinglife.compatible.db.model.UserVo;

public class UserSetRepository {
    public static List<UserSet> getAllUserSet(Context context) {
        UserSetDao dao = getUserSetDao(context);
        return (List) dao.loadAll();
    }

    public static void clearUserSet(Context context){
        UserSetDao dao = getUserSetDao(context);
        dao.deleteAll();
    }

    private static UserSetDao getUserSetDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getUserSetDao();
    }

    /** The unit settings stored for the given user, or null. */
    public static UserSet getUserSet(Context context, String userId) {
        // load uses the primary key, so userId must be the row key.
        return getUserSetDao(context).load(userId);
    }

    /** The unit settings of the signed-in (host) user, or null. */
    public static UserSet getUserSetForUserId(Context context) {
        UserVo host = MyApp.getHostUser(context);
        // No host user gives null without touching the table.
        return host == null ? null : getUserSet(context, host.getUserId());
    }

    public static void insertOrUpdate(Context context, UserSet userSet) {
        // An existing row for the same key is replaced.
        getUserSetDao(context).insertOrReplace(userSet);
    }
}
