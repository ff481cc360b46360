package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.MealAndSportPlanDao;

public class MealAndSportPlanRepository {

    /**
     * Opens the shared session when none exists, then hands out its meal and sport plan DAO.
     */
    private static MealAndSportPlanDao getMealAndSportPlanDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getMealAndSportPlanDao();
    }
}
