/*
 * Stores two app-wide values in a private preferences file: a boolean flag read with a default of
 * false and a download-state config saved as JSON. A single shared instance is used, and
 * setContext must be called before any read or write, because every accessor opens the file
 * through the stored context.
 */
package app.device.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.GsonBuilder;
import com.drarebex.device.setting.cfg.SDeviceDownloadDataStateCfg;

public class AppPreferences {
    /**
     * 是否兼容老的历史记录升级
     */
    private final String KEY_OLD_DB_COMPATIBLE = "old_db_compatible";
    private final String PREFS_NAME = "device";
    private final static AppPreferences INSTANCE = new AppPreferences();
    /**
     * 下载数据的状态
     */
    private final String KEY_DOWNLOAD_DATA_STATE = "download_server_data";

    private Context context;
    public AppPreferences() {
    }

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the file named by PREFS_NAME in private mode on each call, so a null context here
     * fails on every accessor.
     */
    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }


    public void setOldDbCompatible(boolean compatible) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(KEY_OLD_DB_COMPATIBLE, compatible);
        editor.apply();
    }

    public boolean isOldDbCompatible() {
        SharedPreferences prefs = getPrefs();
        return prefs.getBoolean(KEY_OLD_DB_COMPATIBLE, false);
    }

    /**
     * Serializes the whole config to one JSON string under a single key, so each save replaces the
     * previous state entirely.
     */
    public void saveDownloadState(SDeviceDownloadDataStateCfg saveCfg) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_DOWNLOAD_DATA_STATE, new GsonBuilder().create().toJson(saveCfg));
        editor.apply();
    }


    /**
     * 获取下载数据的状态
     */
    public SDeviceDownloadDataStateCfg getDownloadState() {
        SharedPreferences prefs = getPrefs();
        // Defaults to the empty string so that "never saved" and "saved as empty" both take the
        // branch below and yield a freshly constructed config instead of a parse result.
        String s = prefs.getString(KEY_DOWNLOAD_DATA_STATE, "");
        if (TextUtils.isEmpty(s)) {
            return new SDeviceDownloadDataStateCfg();
        }
        return JSON.parseObject(s, SDeviceDownloadDataStateCfg.class);
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
