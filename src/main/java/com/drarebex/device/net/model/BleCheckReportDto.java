/*
 * Holds one report of a BLE check as plain mutable fields: account, device, OS type and version,
 * app version, model, an error type, a free-text log and an acceptTime number. Each field has a
 * getter and setter with no validation, so every String may be null and acceptTime stays 0 until
 * it is set. toString renders all nine fields in one line, in declaration order.
 */
package com.drarebex.device.net.model;

public class BleCheckReportDto {
 private String  accountId;
 private String deviceID;
 private String osType;
 private String osVersion;
 private String appVersion;
 private String model;
 private String errorType;
 private String log;
 /**
  * Primitive long, so a report whose time was never set carries 0 rather than null.
  */
 private long acceptTime;

  public long getAcceptTime() {
    return acceptTime;
  }

  public String getAccountId() {
    return accountId;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public String getDeviceID() {
    return deviceID;
  }

  public String getErrorType() {
    return errorType;
  }

  public String getLog() {
    return log;
  }

  public String getModel() {
    return model;
  }

  public String getOsType() {
    return osType;
  }

  public String getOsVersion() {
    return osVersion;
  }

  public void setAcceptTime(long acceptTime) {
    this.acceptTime = acceptTime;
  }

  public void setAccountId(String accountId) {
    this.accountId = accountId;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public void setDeviceID(String deviceID) {
    this.deviceID = deviceID;
  }

  public void setErrorType(String errorType) {
    this.errorType = errorType;
  }

  public void setLog(String log) {
    this.log = log;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setOsType(String osType) {
    this.osType = osType;
  }

  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }

  /**
   * Strings are wrapped in single quotes and a null prints as the text null; acceptTime is printed
   * unquoted.
   */
  @Override public String toString() {
    return "BleCheckReportDto{" +
        "accountId='" + accountId + '\'' +
        ", deviceID='" + deviceID + '\'' +
        ", osType='" + osType + '\'' +
        ", osVersion='" + osVersion + '\'' +
        ", appVersion='" + appVersion + '\'' +
        ", model='" + model + '\'' +
        ", errorType='" + errorType + '\'' +
        ", log='" + log + '\'' +
        ", acceptTime=" + acceptTime +
        '}';
  }
 }
