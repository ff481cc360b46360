/*
 * Process-wide singleton over the private SharedPreferences file "user", holding a compatibility
 * flag, a resource path and a JSON-encoded download state. The context field must be assigned
 * before any method runs, since getPrefs dereferences it on every call.
 */
package app.prefs2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.GsonBuilder;
import com.drarebex.user.settting.cfg.SUserDownloadDataStateCfg;

final public class UserPrefs {

    final public static UserPrefs instance = new UserPrefs();

    public Context context;

    final public SharedPreferences getPrefs() {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    final public void markOldDbCompatible() {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("old_db_compatible", true);
        // apply updates the in-memory values at once, so later reads see the flag, but it writes
        // to disk asynchronously.
        edit.apply();
    }

    final public void saveResourcePath(String path) {
        getPrefs()
            .edit()
            .putString("resourcePath", path)
            .apply();
    }

    final public SUserDownloadDataStateCfg getDownloadDataState() {
        String data = getPrefs().getString("download_server_data", "");
        // A missing or empty entry yields a fresh default object instead of being parsed.
        return TextUtils.isEmpty(data)
            ? new SUserDownloadDataStateCfg()
            : JSON.parseObject(data, SUserDownloadDataStateCfg.class);
    }

    final public void saveDownloadDataState(SUserDownloadDataStateCfg data) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor edit = prefs.edit();
        String data1 = new GsonBuilder().create().toJson(data);
        edit.putString("download_server_data", data1);
        edit.apply();
    }
}
