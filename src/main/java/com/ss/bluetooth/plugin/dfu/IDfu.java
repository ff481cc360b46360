/*
 * Implementations take a firmware package as a path or Uri, start an update for a device address
 * while reporting through MyDFUTaskCallback, and can abort.
 */
package com.ss.bluetooth.plugin.dfu;

import android.content.Context;
import android.net.Uri;

/**
 * OTA 升级接口
 *
 */
public interface IDfu {

    void startUpgradeDfu(Context context, String address, String path, MyDFUTaskCallback listener);

    void setZip(String path);

    void setZip(Uri uri);

    void setName(String name);

    void abort(Context context);


}
