package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.UserVoDao;
import com.drarebex.movinglife.compatible.db.model.UserVo;

import java.util.List;

public class UserRepository {

    /**
     * Whole table via loadAll; the list is empty when no user is stored.
     */
    public static List<UserVo> getAllUserVo(Context context) {
        UserVoDao dao = getUserVoDao(context);
        return (List) dao.loadAll();
    }

    /**
     * Removes every user row.
     */
    public static void clearUserVos(Context context) {
        UserVoDao dao = getUserVoDao(context);
        dao.deleteAll();
    }

    /**
     * Opens the shared session on first use, then returns its user DAO.
     */
    private static UserVoDao getUserVoDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getUserVoDao();
    }

}
