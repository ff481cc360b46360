package com.drarebex.senssuncloudv2.utils;

import android.content.Context;

import drarebex.blelib.device.smartband.czjkblelib.CZJKProtocolUtils;
import drarebex.blelib.device.smartband.ycblelib.YCProtocolUtils;

/**
 * Starts the protocol layer of a bound band: the CZJK bands' or the newer YC bands'.
 */
public class SmartBand {

    public static void CZJKInit(Context context) {
        CZJKProtocolUtils.getInstance().init(context);
    }

    /** reconnect: link to the bound band again whenever the link drops. */
    public static void NewYcInit(Context context, boolean reconnect) {
        YCProtocolUtils.getInstance().init(context, reconnect);
    }
}
