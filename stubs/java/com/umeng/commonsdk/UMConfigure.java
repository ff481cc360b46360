// Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure), an analytics service that is not on Maven
// Central and is not rebuilt here: it records the configuration so the app's calls run.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;
    private static boolean sLogEnabled;
    private static String sAppKey;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        sAppKey = appkey;
        if (sLogEnabled) Log.d("UMConfigure", "init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static boolean isInit() {
        return sAppKey != null;
    }

    public static boolean isDebugLog() {
        return sLogEnabled;
    }
}
