/*
 * Stores and lists DeviceUser rows, each linking a user to a device; insertOrUpdate keeps one row
 * per user and device pair by deleting any match before inserting.
 */
package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.DeviceUserDao;
import com.drarebex.movinglife.compatible.db.model.DeviceUser;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class DeviceUserRepository {

    public static List<DeviceUser> getAllDeviceUser(Context context) {
        DeviceUserDao dao = getDao(context);
        QueryBuilder<DeviceUser> qb = dao.queryBuilder();
        return qb.build().list();
    }

    private static DeviceUserDao getDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getDeviceUserDao();
    }

    /** Stores the user's pin on a device, replacing the stored one of the same user and device. */
    public static void insertOrUpdate(Context context, DeviceUser deviceUser) {
        DeviceUserDao dao = getDao(context);
        // Both conditions are ANDed, so rows of the same user on other devices stay. The delete
        // must run before the insert, or it would remove the new row too.
        dao.queryBuilder().where(DeviceUserDao.Properties.UserId.eq(deviceUser.getUserId()),
                DeviceUserDao.Properties.DeviceId.eq(deviceUser.getDeviceId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        dao.insert(deviceUser);
    }
}
