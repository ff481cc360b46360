/*
 * Reads the meal and sport catalogue from MealsSportBeanInfo rows, either all rows unsorted or a
 * capped list of one kind sorted by Sort.
 */
package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.MealsSportBeanInfoDao;
import com.drarebex.movinglife.compatible.db.model.MealsSportBeanInfo;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class MealsSportItemRepository {

    private static MealsSportBeanInfoDao getDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getMealsSportBeanInfoDao();
    }

    public static List<MealsSportBeanInfo> getList(Context context) {
        MealsSportBeanInfoDao dao = getDao(context);
        QueryBuilder<MealsSportBeanInfo> qb = dao.queryBuilder();
        // No filter or order, so sports and foods come mixed in whatever order the database
        // returns.
        return qb.build().list();
    }

    /** Up to limit catalogue items, sports (isSport) or foods, in catalogue order. */
    public static List<MealsSportBeanInfo> getList(Context context, int limit, boolean isSport) {
        QueryBuilder<MealsSportBeanInfo> qb = getDao(context).queryBuilder();
        // A row counts as a sport when SportId is set; rows without SportId are foods.
        qb.where(isSport ? MealsSportBeanInfoDao.Properties.SportId.isNotNull() : MealsSportBeanInfoDao.Properties.SportId.isNull());
        // Sort ascending gives catalogue order, and limit caps the count after the kind filter.
        return qb.orderAsc(MealsSportBeanInfoDao.Properties.Sort).limit(limit).build().list();
    }
}
