/*
 * Carries the result of a resource version check: a file name, an update message, a uuid, a
 * version string and whether a newer version exists. The fields are plain mutable values with no
 * validation, and the strings stay null until set.
 */
package com.drarebex.device.upgrade.resouce.model;

public class SDeviceResourceVersionRSO {

  private String fileName;
  private String updateMsg;
  private String uuid;
  private String version;
  /**
   * Defaults to false, so an object whose flag was never set reports no newer version.
   */
  private boolean hasNewVersion;

  public String getFileName() {
    return fileName;
  }

  public String getUpdateMsg() {
    return updateMsg;
  }

  public String getUuid() {
    return uuid;
  }

  public String getVersion() {
    return version;
  }

  public boolean isHasNewVersion() {
    return hasNewVersion;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setHasNewVersion(boolean hasNewVersion) {
    this.hasNewVersion = hasNewVersion;
  }

  public void setUpdateMsg(String updateMsg) {
    this.updateMsg = updateMsg;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  /**
   * Quotes the four strings and prints the flag bare; a null string shows as the text null.
   */
  @Override public String toString() {
    return "SDeviceResourceVersionRSO{" +
        "fileName='" + fileName + '\'' +
        ", updateMsg='" + updateMsg + '\'' +
        ", uuid='" + uuid + '\'' +
        ", version='" + version + '\'' +
        ", hasNewVersion=" + hasNewVersion +
        '}';
  }
}
