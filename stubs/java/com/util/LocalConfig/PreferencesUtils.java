// Stand-in for the maker's in-house utility library (com.util.LocalConfig.PreferencesUtils), which no registry
// serves: values kept in the named SharedPreferences file, typed by code (1 int, 2 boolean, 3 float, 4 long,
// 5 String); the forms without a Context use the application's.
package com.util.LocalConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesUtils {
    private static Context sAppContext;

    private PreferencesUtils() {
    }

    private static SharedPreferences prefs(Context context, String fileName) {
        if (context != null && sAppContext == null) sAppContext = context.getApplicationContext();
        return (context != null ? context : appContext()).getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    @SuppressLint("PrivateApi")
    private static Context appContext() {
        if (sAppContext == null) {
            try {
                sAppContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application context", e);
            }
        }
        return sAppContext;
    }

    /** Stores value under key; commit writes at once, otherwise the write happens in the background. */
    public static void saveConfig(Context context, String fileName, String key, Object value, int type, boolean commit) {
        SharedPreferences.Editor editor = prefs(context, fileName).edit();
        switch (type) {
            case 1:
                editor.putInt(key, (Integer) value);
                break;
            case 2:
                editor.putBoolean(key, (Boolean) value);
                break;
            case 3:
                editor.putFloat(key, (Float) value);
                break;
            case 4:
                editor.putLong(key, (Long) value);
                break;
            case 5:
                editor.putString(key, (String) value);
                break;
            default:
                return;
        }
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /** Stores value in the application's file, typed by its class. */
    public static void saveMenberConfig(String fileName, String key, Object value) {
        saveConfig(appContext(), fileName, key, value, typeOf(value), true);
    }

    public static Object readConfig(Context context, String fileName, String key, Object defaultValue, int type) {
        SharedPreferences sp = prefs(context, fileName);
        switch (type) {
            case 1:
                return sp.getInt(key, (Integer) defaultValue);
            case 2:
                return sp.getBoolean(key, (Boolean) defaultValue);
            case 3:
                return sp.getFloat(key, (Float) defaultValue);
            case 4:
                return sp.getLong(key, (Long) defaultValue);
            case 5:
                return sp.getString(key, (String) defaultValue);
            default:
                return null;
        }
    }

    /** Reads from the application's file, typed by the default's class. */
    public static Object readConfig(String fileName, String key, Object defaultValue) {
        return readConfig(appContext(), fileName, key, defaultValue, typeOf(defaultValue));
    }

    private static int typeOf(Object value) {
        if (value instanceof Integer) return 1;
        if (value instanceof Boolean) return 2;
        if (value instanceof Float) return 3;
        if (value instanceof Long) return 4;
        return 5;
    }
}
