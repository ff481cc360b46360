/*
 * Holds the stored path of a downloaded resource together with its version.
 */
package com.drarebex.device.upgrade.resouce.model;

public class SDeviceResourcesDownloadRSO {

  /**
   * Initialised to an empty string, unlike version, which starts as null. getFilePath therefore
   * returns a non-null value unless setFilePath is given null.
   */
  private String filePath = "";

  private String version;

  public String getFilePath() {
    return filePath;
  }

  public String getVersion() {
    return version;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  @Override public String toString() {
    return "SDeviceResourcesDownloadRSO{" +
        "filePath='" + filePath + '\'' +
        ", version='" + version + '\'' +
        '}';
  }
}
