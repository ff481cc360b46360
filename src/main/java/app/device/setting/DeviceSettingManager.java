/*
 * Persists per-user and per-device settings as JSON rows keyed by the config class's simple name,
 * using an empty string for whichever scope (user or device) does not apply. Getters load the row
 * and fall back to a default object when none exists. The set*Mode methods send the value to the
 * connected device first and write it locally only after the device reports success. The save*Mode
 * methods write locally only and skip the write when the stored value already matches.
 */
package app.device.setting;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.drarebex.device.db.model.SDeviceSetting;
import com.drarebex.device.setting.cfg.SDeviceFuncCfg;
import com.drarebex.device.setting.cfg.SDevicePlanCfg;
import com.drarebex.device.setting.cfg.SDevicePregnantModeCfg;
import com.drarebex.device.setting.cfg.SDeviceWeightModeCfg;
import com.drarebex.device.setting.cfg.SDeviceWidgetModeCfg;
import com.drarebex.device.setting.cfg.SGravidModeCfg;
import com.drarebex.device.utils.SDeviceUtils;

import java.util.List;
import java.util.UUID;

import connect.DeviceConnectManager;
import app.db.DeviceDbManager;
import app.device.api.CompletionCallback;

/**
 * 设备设置管理类
 */

public class DeviceSettingManager {

    /**
     * Shared database manager that every lookup and write in this class goes through.
     */
    private DeviceDbManager settingDao;
    private final static DeviceSettingManager INSTANCE = new DeviceSettingManager();

    public DeviceSettingManager() {
        settingDao = DeviceDbManager.getInstance();
    }

    /**
     * Takes only the first row the query returns and gives null for both a null and an empty
     * result, so duplicate rows for one key are ignored.
     */
    private SDeviceSetting findSetting(String userId, String deviceId, String key) {
        List<SDeviceSetting> settingList = settingDao.querySettings(userId, deviceId, key);
        if (settingList != null && !settingList.isEmpty()) {
            return settingList.get(0);
        }
        return null;
    }

    private void invokeFail(CompletionCallback callback, int errorCode, String msg) {
        if (callback != null) {
            callback.onFail(errorCode, msg);
        }
    }

    /**
     * The lookup key is the class's simple name, matching the key saveSetting derives from
     * value.getClass(). That is why each config class maps to exactly one row per user and device
     * pair, and why callers must cast the returned Object to the class they passed.
     */
    private Object loadSettingValue(String userId, String deviceId, Class clz) {
        SDeviceSetting setting = findSetting(userId, deviceId, clz.getSimpleName());
        if (setting != null) {
            return JSON.parseObject(setting.getSettingValue(), clz);
        }
        return null;
    }

    private void invokeSuccess(CompletionCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static DeviceSettingManager getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a new row with a random id, but swaps in the existing row when one is found for the
     * same user, device and key. An update therefore keeps the original id and never adds a second
     * row. The value, upload flag and timestamp are then written to whichever row was chosen.
     */
    private void saveSetting(String userId, String deviceId, Object value, boolean isUpload) {
        SDeviceSetting setting = new SDeviceSetting();
        setting.setId(UUID.randomUUID().toString());
        setting.setUserId(userId);
        setting.setDeviceId(deviceId);
        setting.setSettingKey(value.getClass().getSimpleName());
        SDeviceSetting localSetting = findSetting(userId, deviceId, value.getClass().getSimpleName());
        if (localSetting != null) {
            setting = localSetting;
        }
        setting.setSettingValue(JSON.toJSONString(value));
        setting.setUpload(isUpload);
        // Stored in whole seconds: for example, 12345678 ms becomes 12345 after integer division.
        setting.setUpdateTime(System.currentTimeMillis() / 1000);
        settingDao.saveSetting(setting);
    }

    /**
     * Scoped by user only, with an empty device id, unlike the device-scoped configs below. Gravid
     * mode defaults to off when nothing is stored.
     */
    public SGravidModeCfg getGravidModeCfg(String userId) {
        SGravidModeCfg config = (SGravidModeCfg) loadSettingValue(userId, "", SGravidModeCfg.class);
        if (config == null) {
            config = new SGravidModeCfg();
            config.setGravidMode(false);
        }
        return config;
    }

    public boolean isPregnantModeEnabled(String id) {
        SDevicePregnantModeCfg config = (SDevicePregnantModeCfg) loadSettingValue("", id, SDevicePregnantModeCfg.class);
        if (config == null) {
            config = new SDevicePregnantModeCfg();
            config.setEnable(false);
        }
        return config.isEnable();
    }

    /**
     * Decided purely from the device type derived from the id, not from any stored setting.
     */
    public boolean isGravidDevice(String id) {
        return SDeviceUtils.getDeviceTypeMode(id) == SDeviceUtils.DeviceTypeMode.SS_BLE_SCALE_GRAVID_AC;
    }

    public SDeviceFuncCfg getFuncConfig(String id) {
        SDeviceFuncCfg settingCfg = (SDeviceFuncCfg) loadSettingValue("", id, SDeviceFuncCfg.class);
        if (settingCfg == null) {
            settingCfg = new SDeviceFuncCfg();
        }
        return settingCfg;
    }

    public boolean isWidgetModeEnabled(String id) {
        // Widget mode is the only one of these boolean modes that defaults to enabled when no row
        // exists.
        SDeviceWidgetModeCfg config = (SDeviceWidgetModeCfg) loadSettingValue("", id, SDeviceWidgetModeCfg.class);
        if (config == null) {//默认开启
            config = new SDeviceWidgetModeCfg();
            config.setEnable(true);
        }
        return config.isEnable();
    }

    public boolean isWeightModeEnabled(String id) {
        SDeviceWeightModeCfg config = (SDeviceWeightModeCfg) loadSettingValue("", id, SDeviceWeightModeCfg.class);
        if (config == null) {
            config = new SDeviceWeightModeCfg();
            config.setEnable(false);
        }
        return config.isEnable();
    }

    /**
     * An existing row whose value already equals enable causes an early return, so no write
     * happens. When no row exists, one is always created, even if enable matches the getter's
     * default; for example, saving false here stores an explicit false row.
     */
    public void savePregnantMode(String id, boolean enable) {
        Log.e("TAG", "savePregnantMode deviceId:" + id + ",enable:" + enable);
        SDevicePregnantModeCfg cfg = (SDevicePregnantModeCfg) loadSettingValue("", id, SDevicePregnantModeCfg.class);
        if (cfg == null) {
            cfg = new SDevicePregnantModeCfg();
        } else if (cfg.isEnable() == enable) {
            return;
        }
        cfg.setEnable(enable);
        saveSetting("", id, cfg, false);
    }

    /**
     * Same skip rule as savePregnantMode. Because the widget getter defaults to true, calling this
     * with true and no stored row still writes a row.
     */
    public void saveWidgetMode(String id, boolean enable) {
        Log.e("TAG", "saveWidgetMode deviceId:" + id + ",enable:" + enable);
        SDeviceWidgetModeCfg cfg = (SDeviceWidgetModeCfg) loadSettingValue("", id, SDeviceWidgetModeCfg.class);
        if (cfg == null) {
            cfg = new SDeviceWidgetModeCfg();
        } else if (cfg.isEnable() == enable) {
            return;
        }
        cfg.setEnable(enable);
        saveSetting("", id, cfg, false);
    }

    public void saveWeightMode(String id, boolean enable) {
        Log.e("TAG", "saveWeightMode deviceId:" + id + ",enable:" + enable);
        SDeviceWeightModeCfg cfg = (SDeviceWeightModeCfg) loadSettingValue("", id, SDeviceWeightModeCfg.class);
        if (cfg == null) {
            cfg = new SDeviceWeightModeCfg();
        } else if (cfg.isEnable() == enable) {
            return;
        }
        cfg.setEnable(enable);
        saveSetting("", id, cfg, false);
    }

    /**
     * Writes locally before talking to the device, and the device result is discarded. The
     * caller's callback therefore reports success whenever the local save returns, regardless of
     * the device outcome. It is called without a null check, so callback must be non-null here.
     */
    public void saveGravidMode(String userId, SGravidModeCfg config, CompletionCallback callback) {
        saveSetting(userId, "", config, false);
        DeviceConnectManager.getInstance().setGravidMode(config.isGravidMode(), new CompletionCallback() {
            @Override
            public void onFail(int errorCode, String msg) {

            }

            @Override
            public void onSuccess() {
            }
        });
        callback.onSuccess();
    }

    /**
     * Unlike saveWidgetMode, this always sends the value, even if it is unchanged. It persists
     * only inside the device success branch, so a device failure leaves the stored value as it
     * was.
     */
    public void setWidgetMode(String id, boolean enable, CompletionCallback callback) {
        Log.e("TAG", "setWidgetMode deviceId:" + id + ",enable:" + enable);
        SDeviceWidgetModeCfg cfg = (SDeviceWidgetModeCfg) loadSettingValue("", id, SDeviceWidgetModeCfg.class);
        if (cfg == null) {
            cfg = new SDeviceWidgetModeCfg();
        }
        cfg.setEnable(enable);
        // cfg is reassigned above, so it is not effectively final and cannot be captured by the
        // anonymous callback. This copy can.
        SDeviceWidgetModeCfg savedCfg = cfg;
        DeviceConnectManager.getInstance().setWidgetMode(id, cfg.isEnable(), new CompletionCallback() {
            @Override
            public void onSuccess() {
                Log.e("TAG", "setWeightMode onSuccess");
                saveSetting("", id, savedCfg, false);
                invokeSuccess(callback);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                Log.e("TAG", "setWeightMode onFail, " + errorCode + "," + msg);
                invokeFail(callback, errorCode, msg);
            }
        });
    }

    /**
     * Follows the same send-then-persist order as setWidgetMode: the local row changes only after
     * the device confirms, and failures are passed to the caller unchanged.
     */
    public void setPregnantMode(String id, boolean enable, CompletionCallback callback) {
        Log.e("TAG", "setPregnantMode deviceId:" + id + ",enable:" + enable);
        SDevicePregnantModeCfg cfg = (SDevicePregnantModeCfg) loadSettingValue("", id, SDevicePregnantModeCfg.class);
        if (cfg == null) {
            cfg = new SDevicePregnantModeCfg();
        }
        cfg.setEnable(enable);
        SDevicePregnantModeCfg savedCfg = cfg;
        DeviceConnectManager.getInstance().setPregnantMode(id, cfg.isEnable(), new CompletionCallback() {
            @Override
            public void onSuccess() {
                Log.e("TAG", "setPregnantMode onSuccess");
                saveSetting("", id, savedCfg, false);
                invokeSuccess(callback);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                Log.e("TAG", "setPregnantMode onFail, " + errorCode + "," + msg);
                invokeFail(callback, errorCode, msg);
            }
        });
    }

    /**
     * Passes straight through to the device with the caller's callback. No plan config is stored
     * locally.
     */
    public void setPlanConfig(SDevicePlanCfg planConfig, CompletionCallback callback) {
        DeviceConnectManager.getInstance().sendPlanCfg(planConfig, callback);
    }

    public void saveFuncConfig(String id, SDeviceFuncCfg settingCfg) {
        saveSetting("", id, settingCfg, false);
    }

    /**
     * Follows the same send-then-persist order as setWidgetMode and setPregnantMode, for the
     * weight-mode row.
     */
    public void setWeightMode(String id, boolean enable, CompletionCallback callback) {
        Log.e("TAG", "setWeightMode deviceId:" + id + ",enable:" + enable);
        SDeviceWeightModeCfg cfg = (SDeviceWeightModeCfg) loadSettingValue("", id, SDeviceWeightModeCfg.class);
        if (cfg == null) {
            cfg = new SDeviceWeightModeCfg();
        }
        cfg.setEnable(enable);
        SDeviceWeightModeCfg savedCfg = cfg;
        DeviceConnectManager.getInstance().setWeightMode(id, cfg.isEnable(), new CompletionCallback() {
            @Override
            public void onSuccess() {
                Log.e("TAG", "setWeightMode onSuccess");
                saveSetting("", id, savedCfg, false);
                invokeSuccess(callback);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                Log.e("TAG", "setWeightMode onFail, " + errorCode + "," + msg);
                invokeFail(callback, errorCode, msg);
            }
        });
    }
}
