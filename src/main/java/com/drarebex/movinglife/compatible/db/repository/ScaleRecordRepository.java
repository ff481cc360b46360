/*
 * Gives access to the scale record tables through greenDAO. Each private getter checks for a
 * DaoManager session, starts one when missing and returns its DAO for the main record table or the
 * Heart, Hrv, Sleeps, Steps or Wifi record table. The one public query lists main records whose
 * ScaleType equals 1.
 */
package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.ScaleRecordDao;
import com.drarebex.movinglife.compatible.db.dao.ScaleRecordHeartDao;
import com.drarebex.movinglife.compatible.db.dao.ScaleRecordHrvDao;
import com.drarebex.movinglife.compatible.db.dao.ScaleRecordSleepsDao;
import com.drarebex.movinglife.compatible.db.dao.ScaleRecordStepsDao;
import com.drarebex.movinglife.compatible.db.dao.ScaleRecordWifiDao;
import com.drarebex.dbgreendao.model.ScaleRecord;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class ScaleRecordRepository {

    public static List<ScaleRecord> getAllWeight(Context context) {
        ScaleRecordDao dao = getScaleRecordDao(context);
        // Rows with any other ScaleType value are left out, and no order is set, so results come
        // in database order.
        QueryBuilder<ScaleRecord> qb = dao.queryBuilder().where(ScaleRecordDao.Properties.ScaleType.eq(1));
        // QueryBuilder.list builds and runs the query in one step.
        return qb.list();
    }

    private static ScaleRecordDao getScaleRecordDao(Context context) {
        // The session is checked before each DAO is taken, so any getter may be the first database
        // call.
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getScaleRecordDao();
    }

    private static ScaleRecordHeartDao getScaleRecordHeartDao(Context context) {
        // Each remaining getter repeats this check before reading its own DAO from the session.
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getScaleRecordHeartDao();
    }

    private static ScaleRecordHrvDao getScaleRecordHrvDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getScaleRecordHrvDao();
    }

    private static ScaleRecordSleepsDao getScaleRecordSleepsDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getScaleRecordSleepsDao();
    }

    private static ScaleRecordStepsDao getScaleRecordStepsDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getScaleRecordStepsDao();
    }

    private static ScaleRecordWifiDao getScaleRecordWifiDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getScaleRecordWifiDao();
    }


}
