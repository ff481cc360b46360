package com.ss.bluetooth.utils;

import android.os.Build;

/**
 * Location checks: some phones need location services on to scan.
 */
public class LocationUtils {
    public static boolean isHuawei() {
        String maker = Build.MANUFACTURER;
        return maker != null && (maker.equalsIgnoreCase("huawei") || maker.equalsIgnoreCase("honor"));
    }
}
