/*
 * Stores the circumference download-state config as a JSON string in a private SharedPreferences
 * file, through one shared instance. init must receive a Context before any read or write, because
 * getPrefs uses it on every call. Reads parse with fastjson and writes serialize with Gson, so
 * both must agree on the config's field layout.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.GsonBuilder;
import com.drarebex.circumference.model.SCircumferenceDownloadDataStateCfg;

public class CircumferenceDataStore {
    private static final CircumferenceDataStore instance = new CircumferenceDataStore();

    public static CircumferenceDataStore getInstance() {
        return instance;
    }

    private final String prefsName = "circumference";

    /**
     * Set only by init and null until then.
     */
    private Context context;
    //    当前用户是否下载服务器数据文件
    private final String downloadStateKey = "download_server_data";

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public SCircumferenceDownloadDataStateCfg getDownloadDataStateCfg() {
        String value = getPrefs().getString(downloadStateKey, "");
        Log.e("TAG", "getDownloadDataStateCfg: " + value);
        // A missing or empty stored value gives a fresh default config rather than null.
        if (TextUtils.isEmpty(value))
            return new SCircumferenceDownloadDataStateCfg();
        else return JSON.parseObject(value, SCircumferenceDownloadDataStateCfg.class);
    }

    public void init(Context context) {
        this.context = context;
    }

    public void saveDownloadDataStateCfg(SCircumferenceDownloadDataStateCfg val) {
        Log.e("TAG", "saveDownloadDataStateCfg: " + val);
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(downloadStateKey, new GsonBuilder().create().toJson(val));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this sees the new value.
        editor.apply();
    }
}
