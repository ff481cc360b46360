// Stand-in for MXCHIP's EasyLink SDK (com.mxchip.easylink.EasyLinkAPI), which no registry serves. EasyLink hands a
// Wi-Fi scale the network's name and password in the device maker's own radio encoding; the device is not rebuilt,
// so this stand-in only records that provisioning runs (the scale found by mDNS afterwards comes from JmdnsAPI).
package com.mxchip.easylink;

import android.content.Context;
import android.util.Log;

public class EasyLinkAPI {
    private static final String TAG = "EasyLinkAPI";
    private boolean mRunning;

    public EasyLinkAPI(Context context) {
    }

    public void startEasyLink(Context context, String ssid, String password) {
        mRunning = true;
        Log.i(TAG, "startEasyLink ssid=" + ssid + " (device provisioning is not available in this build)");
    }

    public void stopEasyLink() {
        if (mRunning) Log.i(TAG, "stopEasyLink");
        mRunning = false;
    }
}
