package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.UserSetDao;
import com.drarebex.movinglife.compatible.db.model.UserSet;

import java.util.List;

public class UserSetRepository {
    /**
     * Whole table via loadAll, unordered; the list is empty when nothing is stored.
     */
    public static List<UserSet> getAllUserSet(Context context) {
        UserSetDao dao = getUserSetDao(context);
        return (List) dao.loadAll();
    }

    /**
     * Removes every user setting row.
     */
    public static void clearUserSet(Context context){
        UserSetDao dao = getUserSetDao(context);
        dao.deleteAll();
    }

    /**
     * Opens the shared session on first use; the context is read only then.
     */
    private static UserSetDao getUserSetDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getUserSetDao();
    }
}
