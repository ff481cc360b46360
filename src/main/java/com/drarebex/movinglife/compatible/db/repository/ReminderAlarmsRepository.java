/*
 * Stores device reminder alarms, one per slot (serial) of a device as kept by insertOrUpdate.
 * Single-alarm writes and deletes first look up the stored alarm by device id and serial and act
 * on that row; clearing a whole device runs a bulk delete and then clears greenDAO's cached
 * entities.
 */
package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.ReminderAlarmsDao;
import com.drarebex.movinglife.compatible.db.model.ReminderAlarms;

import java.util.List;

public class ReminderAlarmsRepository {
    public static void clearUserVos(Context context) {
        ReminderAlarmsDao dao = getReminderAlarmsDao(context);
        dao.deleteAll();
    }

    public static List<ReminderAlarms> getAllReminderAlarms(Context context) {
        ReminderAlarmsDao dao = getReminderAlarmsDao(context);
        // loadAll returns every alarm of every device.
        return (List) dao.loadAll();
    }

    private static ReminderAlarmsDao getReminderAlarmsDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getReminderAlarmsDao();
    }

    /** The alarm in slot serial of the device, or null. */
    public static ReminderAlarms getReminderAlarmsForSerial(Context context, String deviceId, String serial) {
        List<ReminderAlarms> list = (List<ReminderAlarms>) getReminderAlarmsDao(context).queryBuilder()
                .where(ReminderAlarmsDao.Properties.DeviceId.eq(deviceId), ReminderAlarmsDao.Properties.Serial.eq(serial))
                .limit(1).build().list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** Stores the alarm, replacing the one in the same slot of the same device. */
    public static void insertOrUpdate(Context context, ReminderAlarms alarms) {
        ReminderAlarms stored = getReminderAlarmsForSerial(context, alarms.getDeviceId(), alarms.getSerial());
        // Copying the stored alarmId makes insertOrReplace overwrite that slot; for example slot
        // "2" stored with id 15 gives the new object id 15.
        if (stored != null) alarms.setAlarmId(stored.getAlarmId());
        getReminderAlarmsDao(context).insertOrReplace(alarms);
    }

    public static void deleteReminderAlarms(Context context, ReminderAlarms alarms) {
        ReminderAlarms stored = getReminderAlarmsForSerial(context, alarms.getDeviceId(), alarms.getSerial());
        // Deletes the stored row found by slot, so the passed object needs no key; nothing happens
        // when the slot is empty.
        if (stored != null) getReminderAlarmsDao(context).delete(stored);
    }

    public static void deleteReminderForDevice(Context context, String deviceId) {
        getReminderAlarmsDao(context).queryBuilder().where(ReminderAlarmsDao.Properties.DeviceId.eq(deviceId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // Needed after the bulk delete, which leaves deleted alarms in the identity cache.
        getReminderAlarmsDao(context).detachAll();
    }
}
