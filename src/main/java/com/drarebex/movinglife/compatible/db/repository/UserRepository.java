/*
 * Reads and writes UserVo rows, covering main users and their sub-users, which are linked by
 * MainUserId. Writes go through insertOrReplace keyed on the row's primary key, and deletes remove
 * one user by that key or the whole table.
 */
package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.UserVoDao;
import com.drarebex.movinglife.compatible.db.model.UserVo;

import java.util.List;

public class UserRepository {

    public static List<UserVo> getAllUserVo(Context context) {
        UserVoDao dao = getUserVoDao(context);
        // Returns every user, main and sub alike.
        return (List) dao.loadAll();
    }

    public static void clearUserVos(Context context) {
        UserVoDao dao = getUserVoDao(context);
        dao.deleteAll();
    }

    private static UserVoDao getUserVoDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getUserVoDao();
    }

    /** The sub-users of the given main user. */
    public static List<UserVo> getAllUserVoSubser(Context context, String mainUserId) {
        // Only rows whose MainUserId equals the argument; the main user's own row is included only
        // if its MainUserId holds its own id.
        return getUserVoDao(context).queryBuilder()
                .where(UserVoDao.Properties.MainUserId.eq(mainUserId)).build().list();
    }

    public static void insertOrUpdate(Context context, UserVo userVo) {
        getUserVoDao(context).insertOrReplace(userVo);
    }

    /** Stores a sub-user; the same row store as insertOrUpdate (the main user id is in the row). */
    public static void insertOrUpdateSub(Context context, UserVo userVo) {
        insertOrUpdate(context, userVo);
    }

    public static void deleteUser(Context context, UserVo userVo) {
        // Removes just this user's row; sub-users pointing to it are kept.
        getUserVoDao(context).delete(userVo);
    }
}
