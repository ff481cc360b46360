/*
 * Static reader for private SharedPreferences files. getPref picks a type code from the runtime
 * class of the default, and getPrefValue uses that code to call the matching typed getter. Every
 * read uses the Context given to init, so init must run first.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

abstract class SharedPrefsHelper {
    /**
     * Null until init; getPref passes it on, so a read before init fails when getSharedPreferences
     * is called on null.
     */
    private static Context mAppContext;

    public static void init(Context context) {
        mAppContext = context;
    }

    public static Object getPrefValue(Context context, String fileName,
                                      String key, Object defaultValue, int type) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        // Codes: 1 int, 2 boolean, 3 float, 4 long, 5 String; any other code returns null. The
        // default is cast to the code's boxed type, so a mismatched default throws, and so does a
        // null one for codes 1 to 4.
        switch (type) {
            case 1:
                int intvalue = (Integer) defaultValue;
                return sp.getInt(key, intvalue);

            case 2:
                boolean boolvalue = (Boolean) defaultValue;
                return sp.getBoolean(key, boolvalue);

            case 3:
                float floatvalue = (Float) defaultValue;
                return sp.getFloat(key, floatvalue);

            case 4:
                long longvalue = (Long) defaultValue;
                return sp.getLong(key, longvalue);

            case 5:
                String stringValue = (String) defaultValue;
                return sp.getString(key, stringValue);

            default:
                return null;
        }
    }

    public static Object getPref(String fileName, String key, Object defaultValue) {

        if (defaultValue instanceof Integer) {
            return getPrefValue(mAppContext, fileName, key, defaultValue, 1);
        }
        if (defaultValue instanceof Boolean) {
            return getPrefValue(mAppContext, fileName, key, defaultValue, 2);
        }
        if (defaultValue instanceof String) {
            return getPrefValue(mAppContext, fileName, key, defaultValue, 5);
        }
        if (defaultValue instanceof Float) {
            return getPrefValue(mAppContext, fileName, key, defaultValue, 3);
        }
        if (defaultValue instanceof Long) {
            return getPrefValue(mAppContext, fileName, key, defaultValue, 4);
        }
        // A default of any other class, such as a Double, or a null default gives null without
        // reading the file.
        return null;

    }

}
