/*
 * Finds and stores TMallBean rows, matched by product MAC address.
 */
package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.TMallBeanDao;
import com.drarebex.movinglife.compatible.db.model.TMallBean;

public class TMallRepository {

    private static TMallBeanDao getDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getTMallBeanDao();
    }

    public static TMallBean getTMallByMAC(Context context, String mac) {
        // The MAC must match the stored text exactly, case included; limit(1) keeps unique() from
        // failing on duplicates, and null comes back when none match.
        return getDao(context).queryBuilder()
                .where(TMallBeanDao.Properties.ProductMac.eq(mac)).limit(1).unique();
    }

    public static void insertOrUpdate(Context context, TMallBean tMallBean) {
        // Replaces the row with the same key, else inserts.
        getDao(context).insertOrReplace(tMallBean);
    }
}
