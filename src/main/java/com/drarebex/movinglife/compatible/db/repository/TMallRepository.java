package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.TMallBeanDao;

public class TMallRepository {

    /**
     * Opens the shared session if absent, then returns its TMallBean DAO.
     */
    private static TMallBeanDao getDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getTMallBeanDao();
    }
}
