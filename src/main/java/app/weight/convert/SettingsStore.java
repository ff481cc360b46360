/*
 * Process-wide store for a few weight settings in the private SharedPreferences file named by
 * prefsName, reached through getInstance. setContext must be called before any getter or setter,
 * since each one opens the preferences through the held context. Writes go through apply, so they
 * return before reaching disk. The download state config is kept as a JSON string.
 */
package app.weight.convert;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.GsonBuilder;
import com.drarebex.weight.model.SWeightDownloadDataStateCfg;

public class SettingsStore {

    /**
     * Null until setContext runs; getPrefs dereferences it on every call.
     */
    private Context context;
    private final String prefsName = "weight";
    private final String oldDbCompatibleKey = "old_db_compatible";
    private final String switchFatRangeTimeKey = "SWITCH_FAT_RANGE_TIME";
    private final String downloadServerDataKey = "download_server_data";


    private static final SettingsStore instance = new SettingsStore();


    public static SettingsStore getInstance() {
        return instance;
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void setSwitchFatRangeTime(String time){
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(switchFatRangeTimeKey, time);
        editor.apply();
    }

    public void saveDownloadDataStateCfg(SWeightDownloadDataStateCfg stateCfg){
        Log.e("TAG", "saveDownloadDataStateCfg: "+stateCfg );
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        // Serialised with Gson here but parsed with fastjson in getDownloadDataStateCfg, so the
        // config's fields must read back the same under both libraries.
        editor.putString(downloadServerDataKey, new GsonBuilder().create().toJson(stateCfg));
        editor.apply();

    }

    public SWeightDownloadDataStateCfg getDownloadDataStateCfg(){
        SharedPreferences prefs = getPrefs();
        String json = prefs.getString(downloadServerDataKey,"");
        Log.e("TAG", "getDownloadDataStateCfg: "+json );

        SWeightDownloadDataStateCfg bean = null;
        // When no config has been saved, a new default object is returned rather than null.
        if (TextUtils.isEmpty(json)){

            bean = new SWeightDownloadDataStateCfg();
        }else {

             bean = JSON.parseObject(json,SWeightDownloadDataStateCfg.class);
        }

    return bean;

    }

    public String getSwitchFatRangeTime(){
        SharedPreferences prefs = getPrefs();
        // Returns a fixed default when nothing has been stored under the key.
        return prefs.getString(switchFatRangeTimeKey, "2021-12-01");
    }

    public boolean isOldDbCompatible(){
        SharedPreferences prefs = getPrefs();
        // False until setOldDbCompatible has stored a value.
        return prefs.getBoolean(oldDbCompatibleKey, false);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setOldDbCompatible(boolean oldDbCompatible) {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(oldDbCompatibleKey, oldDbCompatible);
        editor.apply();
    }

}
