/*
 * Records, through AppPreferences, whether every device's data has been downloaded, tagged with
 * the VERSION constant in force at the time. saveDownloadFinishAllDevice reads the stored state,
 * stamps VERSION and the done flag, and writes it back. isDownloadFinishAllDevice counts the
 * download as finished only when the flag is set and the stored version equals VERSION. clearData
 * overwrites the stored state with a fresh instance whose flag is false and whose version is null.
 */
package com.drarebex.device.setting.cfg;

import app.device.prefs.AppPreferences;

public class SDeviceDownloadDataStateCfg {

  /**
   * Changing this value turns every previously saved finished state into unfinished, because
   * isSameDownloadAllDevice compares the stored version against it.
   */
  private static final String VERSION = "1.0.0";
  // 下载完成所有设备时记录的版本
  private String downloadFinishAllDeviceVersion;
  // 是否下载完成所有设备
  private boolean isDownloadAllDevice;

  public static void clearData(){
    AppPreferences.getInstance().saveDownloadState(new SDeviceDownloadDataStateCfg());
  }

  public static boolean isDownloadFinishAllDevice(){

    final SDeviceDownloadDataStateCfg cfg = AppPreferences.getInstance().getDownloadState();
    // The loaded state is dereferenced directly, so getDownloadState must return an object, never
    // null.
    return cfg.isSameDownloadAllDevice() && cfg.isDownloadAllDevice();
  }

  private boolean isSameDownloadAllDevice() {
    // Calling equals on the constant means a null stored version gives false instead of throwing.
    return VERSION.equals(downloadFinishAllDeviceVersion);
  }

  public static void saveDownloadFinishAllDevice(){
    final SDeviceDownloadDataStateCfg cfg = AppPreferences.getInstance().getDownloadState();
    cfg.setDownloadFinishAllDeviceVersion(VERSION);
    cfg.setDownloadAllDevice(true);
    AppPreferences.getInstance().saveDownloadState(cfg);
  }

  public String getDownloadFinishAllDeviceVersion() {
    return downloadFinishAllDeviceVersion;
  }

  public boolean isDownloadAllDevice() {
    return isDownloadAllDevice;
  }

  public void setDownloadAllDevice(boolean downloadAllDevice) {
    isDownloadAllDevice = downloadAllDevice;
  }

  public void setDownloadFinishAllDeviceVersion(String downloadFinishAllDeviceVersion) {
    this.downloadFinishAllDeviceVersion = downloadFinishAllDeviceVersion;
  }

  @Override public String toString() {
    return "SDeviceDownloadDataStateCfg{" +
        "isDownloadAllDevice=" + isDownloadAllDevice +
        ", downloadFinishAllDeviceVersion='" + downloadFinishAllDeviceVersion + '\'' +
        '}';
  }
}
