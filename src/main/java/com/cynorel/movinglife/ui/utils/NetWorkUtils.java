/*
 * Reports whether the device's active network exists and is available.
 */
package com.cynorel.movinglife.ui.utils;

import android.content.Context;
import android.net.ConnectivityManager;

public abstract class NetWorkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is checked. Any other connected network is ignored.
        if (connectivity.getActiveNetworkInfo() != null) {
            return connectivity.getActiveNetworkInfo().isAvailable();
        }
        return false;

    }

    public enum NetType {
        WIFI, CMNET, CMWAP, NONE,
    }
}
