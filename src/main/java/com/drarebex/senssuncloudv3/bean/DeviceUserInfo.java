package com.drarebex.senssuncloudv3.bean;

/**
 * One user bound to a device as the cloud lists them ({userId, name, weight in kg, pin}).
 */
public class DeviceUserInfo {
    private String userId;
    private String name;
    private String weight;
    private String pin;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getWeight() {
        return weight;
    }

    public String getPin() {
        return pin;
    }
}
