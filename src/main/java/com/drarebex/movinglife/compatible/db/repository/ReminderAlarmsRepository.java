package com.drarebex.movinglife.compatible.db.repository;

import android.content.Context;

import com.drarebex.movinglife.compatible.db.DaoManager;
import com.drarebex.movinglife.compatible.db.dao.ReminderAlarmsDao;
import com.drarebex.movinglife.compatible.db.model.ReminderAlarms;

import java.util.List;

public class ReminderAlarmsRepository {
    /**
     * Removes every reminder alarm row.
     */
    public static void clearUserVos(Context context) {
        ReminderAlarmsDao dao = getReminderAlarmsDao(context);
        dao.deleteAll();
    }

    /**
     * loadAll reads the whole table in one call; the list is empty when nothing is stored.
     */
    public static List<ReminderAlarms> getAllReminderAlarms(Context context) {
        ReminderAlarmsDao dao = getReminderAlarmsDao(context);
        return (List) dao.loadAll();
    }

    /**
     * Opens the shared session on first use, then returns its DAO.
     */
    private static ReminderAlarmsDao getReminderAlarmsDao(Context context) {
        if (DaoManager.getInstance().getDaoSession() == null) {
            DaoManager.init(context);
        }
        return DaoManager.getInstance().getDaoSession().getReminderAlarmsDao();
    }
}
