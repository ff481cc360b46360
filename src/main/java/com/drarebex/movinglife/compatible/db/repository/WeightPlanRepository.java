package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.WeightPlanDao;
import com.drarebex.movinglife.compatible.db.model.WeightPlan;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class WeightPlanRepository {
    /**
     * Oldest plan first by CreateTime. Plans with equal create times come back in no fixed order.
     */
    public static List<WeightPlan> getAllPlan(Context context) {
        WeightPlanDao dao = getDao(context);
        QueryBuilder<WeightPlan> qb = dao.queryBuilder().orderAsc(WeightPlanDao.Properties.CreateTime);
        return qb.build().list();
    }

    /**
     * Opens the shared session on first use, then returns its weight plan DAO.
     */
    private static WeightPlanDao getDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getWeightPlanDao();
    }
}
