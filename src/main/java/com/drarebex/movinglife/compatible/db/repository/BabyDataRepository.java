/*
 * Static helpers over the BabyDataBean table: delete every row, list all rows by record date, and
 * insert or replace one row, each through the lazily started DAO from getBabyDao.
 */
package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.BabyDataBeanDao;
import com.drarebex.movinglife.compatible.db.model.BabyDataBean;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class BabyDataRepository {
    public static void deleteBabyData(Context context) {
        getBabyDao(context).deleteAll();
    }

    public static List<BabyDataBean> getAllBabyData(Context context, boolean desc) {
        // desc true gives the newest record date first, false the oldest; no filter applies, so
        // every row is returned.
        QueryBuilder<BabyDataBean> queryBuilder = desc
                ? getBabyDao(context).queryBuilder().orderDesc(BabyDataBeanDao.Properties.RecordDate)
                : getBabyDao(context).queryBuilder().orderAsc(BabyDataBeanDao.Properties.RecordDate);
        return queryBuilder.build().list();
    }

    private static BabyDataBeanDao getBabyDao(Context context) {
        // Any public method may be the first database call, so the session is checked and
        // DaoManager.init run before the DAO is taken.
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getBabyDataBeanDao();
    }

    public static void insertOrUpdate(Context context, BabyDataBean babyDataBean) {
        getBabyDao(context).insertOrReplace(babyDataBean);
    }
}
