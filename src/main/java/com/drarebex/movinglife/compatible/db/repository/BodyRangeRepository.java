package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.BodyRangeDao;
import com.drarebex.movinglife.compatible.db.model.BodyRange;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Static access to stored body range rows.
 */
public class BodyRangeRepository {
    private static boolean LOGVALUES = false;
    private static boolean LOGSQL = false;

    /**
     * Removes every body range row.
     */
    public static void clearBodyRange(Context context) {
        BodyRangeDao dao = getBodyRangeDao(context);
        dao.deleteAll();
    }

    /**
     * Deletes the single row that has the given entity's key.
     */
    public static void deleteBodyRange(Context context, BodyRange bodyRange) {
        BodyRangeDao dao = getBodyRangeDao(context);
        dao.delete(bodyRange);
    }

    /**
     * Returns all rows sorted by RecordDate; the flag chooses the direction.
     */
    public static List<BodyRange> getAllBodyRanges(Context context, boolean dese) {
        QueryBuilder<BodyRange> qb;
        if (dese) {
            qb = getBodyRangeDao(context).queryBuilder().orderAsc(BodyRangeDao.Properties.RecordDate);
        } else {
            qb = getBodyRangeDao(context).queryBuilder().orderDesc(BodyRangeDao.Properties.RecordDate);

        }
        return qb.build().list();
    }

    /**
     * Opens the shared session if none exists, then returns its body range DAO.
     */
    private static BodyRangeDao getBodyRangeDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getBodyRangeDao();
    }

}
