/*
 * Plain holder of one binding row: device id, user id, token and pin, plus its own id. Both
 * constructors leave every field settable afterwards.
 */
package com.drarebex.device.db.model;

/**
 * A user bound to a device: the pin the scale knows the user by (a stored entity of Device.db).
 */
public class SDeviceBindUser {
    private String id;
    private String deviceId;
    private String token;
    private String userId;
    private String pin;

    public SDeviceBindUser(String id, String deviceId, String token, String userId, String pin) {
        this.id = id;
        this.deviceId = deviceId;
        this.token = token;
        this.userId = userId;
        this.pin = pin;
    }

    /**
     * Leaves every field null until a setter runs.
     */
    public SDeviceBindUser() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    @Override
    public String toString() {
        // Prints deviceId, userId and pin only; id and token are left out of the text.
        return "SDeviceBindUser{" + "deviceId='" + deviceId + '\'' + ", userId='" + userId + '\'' + ", pin='" + pin + '\'' + '}';
    }
}
