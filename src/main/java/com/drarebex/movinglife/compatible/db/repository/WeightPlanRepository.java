/*
 * Stores and finds WeightPlan rows, keeping one row per planId by deleting any match before
 * inserting. Reads list every plan oldest first by createTime, return the current user's newest
 * plan, or return the plan with a given id.
 */
package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.WeightPlanDao;
import com.drarebex.movinglife.compatible.db.model.WeightPlan;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;
import com.drarebex.senssuncloudv2.base.MyApp;
import com.drarebex.movinglife.compatible.db.model.UserVo;

public class WeightPlanRepository {
    public static List<WeightPlan> getAllPlan(Context context) {
        WeightPlanDao dao = getDao(context);
        // No user filter, so plans of all users are listed, oldest created first.
        QueryBuilder<WeightPlan> qb = dao.queryBuilder().orderAsc(WeightPlanDao.Properties.CreateTime);
        return qb.build().list();
    }

    private static WeightPlanDao getDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getWeightPlanDao();
    }

    /** Stores the plan, replacing the stored one of the same plan id. */
    public static void insertOrUpdate(Context context, WeightPlan weightPlan) {
        // Delete then insert replaces by planId rather than by the row key, so an object with a
        // new _id still replaces the old plan.
        getDao(context).queryBuilder().where(WeightPlanDao.Properties.PlanId.eq(weightPlan.getPlanId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        getDao(context).insert(weightPlan);
    }

    /** The newest plan of the user shown, or null. */
    public static WeightPlan lastWeightPlan(Context context) {
        UserVo user = MyApp.getCurrentUser(context);
        // No current user returns null before any query runs.
        if (user == null) return null;
        QueryBuilder<WeightPlan> qb = getDao(context).queryBuilder();
        if (user != null) qb.where(WeightPlanDao.Properties.UserId.eq(user.getUserId()));
        // Highest createTime first and one row, so ties on createTime give whichever row the
        // database returns first.
        List<WeightPlan> list = qb.orderDesc(WeightPlanDao.Properties.CreateTime).limit(1).build().list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static WeightPlan lastWeightPlanByPlanId(Context context, String planId) {
        List<WeightPlan> list = getDao(context).queryBuilder()
                .where(WeightPlanDao.Properties.PlanId.eq(planId)).limit(1).build().list();
        return list.isEmpty() ? null : list.get(0);
    }
}
