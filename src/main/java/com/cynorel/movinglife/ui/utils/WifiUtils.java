/*
 * Reads Wi-Fi state through the application's WifiManager: whether Wi-Fi is on, starting a scan,
 * the connected SSID, and scan results with one entry per network name. Scans are asynchronous, so
 * getUniqueScanResults returns whatever the last completed scan produced.
 */
package com.cynorel.movinglife.ui.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.cynorel.movinglife.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class WifiUtils {
  /** Wi-Fi 是否已开启 */
  public static boolean isWifiEnabled2(Context context) {
    WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    return wifiManager.isWifiEnabled();
  }

  /** 启动Wi-Fi扫描 */
  public static void startWifiScan(Context context) {
    WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    // Only asks for a scan; results arrive later and are read with getScanResults.
    wifiManager.startScan();
  }

  /** 获取已连接的Wi-Fi SSID */
  public static String getConnectedSsid(Context context) {

    WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    WifiInfo wifiInfo = wifiManager.getConnectionInfo();

    // 判断 Wifi 是否连接可用
    if (!isWifiEnabled2(context) ||
        !DeviceLocationUtils.hasLocationPermission((BaseActivity) context) ||
        !DeviceLocationUtils.isLocationEnabled(context)) {
      // Returns an empty string when Wi-Fi is off, location permission is missing, or location
      // services are off. The permission check casts the context to BaseActivity, so other
      // contexts fail here.
      return "";
    }

    // The platform reports the SSID in quotes, so "Home" with quotes becomes Home.
    String ssid = wifiInfo.getSSID().replace("\"", "");
    return ssid;
  }

  /** 获取附近Wi-Fi热点的扫描结果 */
  public static List<ScanResult> getUniqueScanResults(Context context) {
    WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    List<ScanResult> scanResults = wifiManager.getScanResults();
    List<ScanResult> uniqueResults = new ArrayList<>();

    // Skips hidden networks with empty SSIDs and keeps only the first result seen for each SSID.
    // For example, results for A, A and B give A (the first) and B.
    for (ScanResult result : scanResults) {
      if (TextUtils.isEmpty(result.SSID)) {
        continue;
      }

      boolean found = false;
      for (ScanResult uniqueResult : uniqueResults) {
        if (result.SSID.equals(uniqueResult.SSID)) {
          found = true;
          break;
        }
      }
      if (!found) {
        uniqueResults.add(result);
      }
    }

    // Returns a fresh copy of the list.
    return new ArrayList<>(uniqueResults);
  }
}
