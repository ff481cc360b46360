/*
 * Keeps device sensors, one row per device id as kept by insertOrUpdate. Lookups query on
 * DeviceId; insertOrUpdate first finds the stored row for that id and copies its key so
 * insertOrReplace overwrites it rather than adding a second row. Deletes by device id run as a
 * bulk delete and then clear greenDAO's cached entities.
 */
package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.DeviceSensorDao;
import com.drarebex.dbgreendao.model.DeviceSensor;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class DeviceSensorRepository {

    public static void clearSensor(Context context) {
        DeviceSensorDao dao = getDeviceSensorDao(context);
        dao.deleteAll();
    }

    public static List<DeviceSensor> getAllDeviceSensors(Context context) {
        DeviceSensorDao dao = getDeviceSensorDao(context);
        QueryBuilder<DeviceSensor> qb =  dao.queryBuilder();
        return qb.build().list();
    }

    private static DeviceSensorDao getDeviceSensorDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getDeviceSensorDao();
    }

    public static DeviceSensor getDeviceSensorForDeviceId(Context context, String deviceId) {
        // limit(1) keeps unique() from throwing when several rows share the id; it returns null
        // when none match.
        return getDeviceSensorDao(context).queryBuilder()
                .where(DeviceSensorDao.Properties.DeviceId.eq(deviceId)).limit(1).unique();
    }

    /** Stores the device, replacing the stored row of the same device id. */
    public static void insertOrUpdate(Context context, DeviceSensor deviceSensor) {
        DeviceSensor stored = getDeviceSensorForDeviceId(context, deviceSensor.getDeviceId());
        // Example: device A is stored with id 7; the new object gets id 7 and replaces that row.
        // With no stored row the id is left as given.
        if (stored != null) deviceSensor.setId(stored.getId());
        getDeviceSensorDao(context).insertOrReplace(deviceSensor);
    }

    /** Removes the device (it was unbound). */
    public static void deleteSensorStatistics(Context context, DeviceSensor deviceSensor) {
        getDeviceSensorDao(context).queryBuilder()
                .where(DeviceSensorDao.Properties.DeviceId.eq(deviceSensor.getDeviceId()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The bulk delete bypasses the identity cache, so detachAll drops cached objects that
        // could otherwise be returned for deleted rows.
        getDeviceSensorDao(context).detachAll();
    }

    /** Removes every device. */
    public static void clearSensorStatisticss(Context context) {
        clearSensor(context);
    }

    /** The newest bound device of a family (BleDevice.DeviceType.TypeIndex), or null. */
    public static DeviceSensor getDeviceSensorByType(Context context, int deviceType) {
        List<DeviceSensor> list = getDeviceSensorDao(context).queryBuilder()
                .where(DeviceSensorDao.Properties.DeviceType.eq(deviceType))
                .orderDesc(DeviceSensorDao.Properties.CreateTimeStamp).limit(1).build().list();
        // Highest CreateTimeStamp wins; null when no device of that type is stored.
        return list.isEmpty() ? null : list.get(0);
    }
}
