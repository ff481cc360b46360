/*
 * Lists and clears OutDoor rows through a lazily started DaoManager session.
 */
package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.OutDoorDao;
import com.drarebex.movinglife.compatible.db.model.OutDoor;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class OutDoorRepository {
    /**
     * Removes every OutDoor row; deleteOutDoorById does the same and takes no id.
     */
    public static void clearUserVos(Context context) {
        OutDoorDao dao = getOutDoorDao(context);
        dao.deleteAll();
    }

    public static void deleteOutDoorById(Context context) {
        getOutDoorDao(context).deleteAll();
    }

    public static List<OutDoor> getAllOutDoor(Context context) {
        OutDoorDao dao = getOutDoorDao(context);
        QueryBuilder<OutDoor> qb = dao.queryBuilder();
        // Returns all rows with no filter or order.
        return qb.build().list();
    }

    private static OutDoorDao getOutDoorDao(Context context) {
        // DaoManager.init runs only when no session exists, so the first call from any method sets
        // it up.
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getOutDoorDao();
    }
}
