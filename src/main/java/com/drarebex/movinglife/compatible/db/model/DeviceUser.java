/*
 * Pairs one user with one device and the pin for that binding, as three plain mutable strings with
 * no checks.
 */
package com.drarebex.movinglife.compatible.db.model;

/**
 * 设备和用户的关系表
 */
public class DeviceUser {
    private String userId;
    private String deviceId;
    private String pin;

    public DeviceUser(String userId, String deviceId, String pin) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.pin = pin;
    }

    public DeviceUser() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPin() {
        return pin;
    }

    public String getUserId() {
        return userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
