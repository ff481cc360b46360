package app.device.db;

import android.content.Context;
import android.util.Log;

import com.drarebex.device.db.dao.DaoMaster;
import com.drarebex.device.db.dao.SDeviceSettingDao;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级辅助类
 */
public class DeviceDbHelper extends DaoMaster.OpenHelper {
    public DeviceDbHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * Each block runs when oldVersion is below its threshold, so an install at version 1 applies
     * them in order, skipping DEVICE_ID since the settings table it creates already has that
     * column. A new schema change goes in a new block at the end, since installs
     * already past an earlier threshold skip that block.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.e("TAG", "onUpgrade: DeviceManager oldVersion:" + oldVersion + ",newVersion:" + newVersion);
        if (oldVersion < 2) {
            //初始化数据表
            SDeviceSettingDao.createTable(db, true);
        }

        // SQLite adds one column per ALTER TABLE, hence four statements.
        if (oldVersion < 3) {
            String add = "Alter table SDEVICE add column DEVICE_TYPE TEXT";
            db.execSQL(add);
            add = "Alter table SDEVICE add column DEVICE_VERSION TEXT";
            db.execSQL(add);
            add = "Alter table SDEVICE add column ALG_VERSION TEXT";
            db.execSQL(add);
            add = "Alter table SDEVICE add column CONFIGURED_WIFI TEXT";
            db.execSQL(add);
        }

        if (oldVersion < 4) {
            String add = "Alter table SDEVICE add column UPGRADE_TYPE INTEGER";
            db.execSQL(add);
        }

        if (oldVersion >= 2 && oldVersion < 5) {
            String addSetting = "Alter table SDEVICE_SETTING add column DEVICE_ID TEXT";
            db.execSQL(addSetting);
        }

        if (oldVersion < 6) {
            String add = "Alter table SDEVICE add column FIRMWARE TEXT";
            db.execSQL(add);
        }
    }

}
