// Stand-in for the smart band (IDO) vendor SDK (com.solmeza.multi), which no registry serves and whose band
// can't be had: the SDK's stored state (whether a band is bound), kept in the app's
// shared preferences.
package com.solmeza.multi.share;

import android.content.Context;
import android.content.SharedPreferences;

import drarebex.blelib.utils.ActivityTracker;

public class BleSharedPreferences {
    private static BleSharedPreferences instance;
    private final SharedPreferences prefs;

    private BleSharedPreferences(Context context) {
        prefs = context.getSharedPreferences("ble_shared", Context.MODE_PRIVATE);
    }

    public static synchronized BleSharedPreferences getInstance() {
        if (instance == null) instance = new BleSharedPreferences(ActivityTracker.getApplication());
        return instance;
    }

    public boolean getIsBind() {
        return prefs.getBoolean("isBind", false);
    }

    public void setIsBind(boolean isBind) {
        prefs.edit().putBoolean("isBind", isBind).apply();
    }
}
