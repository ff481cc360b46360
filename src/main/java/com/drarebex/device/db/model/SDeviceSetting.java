/*
 * Plain holder for one setting of one device. It stores a string key and a string value together
 * with the owning user, an upload flag and an update timestamp. The class has no logic, so turning
 * a value into text happens outside it.
 */
package com.drarebex.device.db.model;

public class SDeviceSetting {


    private String id;

    private String settingKey;
    private String settingValue;

    /**
     * False on the no-argument constructor, so a new setting counts as not uploaded until
     * setUpload(true) is called.
     */
    private boolean upload; // 是否已上传
    private String userId; // 用户Id

    /**
     * Boxed, so it stays null when never set, which is distinct from zero.
     */
    private Long updateTime; // 更新时间戳
    private String deviceId;//设备id

    /**
     * The id is supplied by the caller; nothing in this class generates it.
     */
    public SDeviceSetting(String id, String settingKey, String settingValue, boolean upload, String userId, Long updateTime, String deviceId) {
        this.id = id;
        this.settingKey = settingKey;
        this.settingValue = settingValue;
        this.upload = upload;
        this.userId = userId;
        this.updateTime = updateTime;
        this.deviceId = deviceId;
    }

    public SDeviceSetting() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getId() {
        return id;
    }

    public String getSettingKey() {
        return settingKey;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public boolean getUpload() {
        return upload;
    }

    public String getUserId() {
        return userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSettingKey(String settingKey) {
        this.settingKey = settingKey;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
