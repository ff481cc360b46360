package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.DeviceSensorDao;
import com.drarebex.movinglife.compatible.db.model.DeviceSensor;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class DeviceSensorRepository {

    /**
     * Removes every device sensor row.
     */
    public static void clearSensor(Context context) {
        DeviceSensorDao dao = getDeviceSensorDao(context);
        dao.deleteAll();
    }

    /**
     * No filter or order is applied, so rows come in database order. An empty table gives an empty
     * list.
     */
    public static List<DeviceSensor> getAllDeviceSensors(Context context) {
        DeviceSensorDao dao = getDeviceSensorDao(context);
        QueryBuilder<DeviceSensor> qb =  dao.queryBuilder();
        return qb.build().list();
    }

    /**
     * Opens the shared session if none exists; the context is unused otherwise.
     */
    private static DeviceSensorDao getDeviceSensorDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getDeviceSensorDao();
    }
}
