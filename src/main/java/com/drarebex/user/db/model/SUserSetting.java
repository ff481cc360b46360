package com.drarebex.user.db.model;

/**
 * One stored user setting (SUserSettingDao): a key, for a config class its simple name, and its
 * value, for a config object its JSON. userId "" holds the settings of the whole device. upload is
 * false while the server has not confirmed the value; updateTime is in seconds.
 */
public class SUserSetting {

    private String id;
    private String userId;
    private String settingKey;
    private String settingValue;
    private boolean upload;
    private long updateTime;

    public SUserSetting() {
    }

    public SUserSetting(String id, String userId, String settingKey, String settingValue, boolean upload, long updateTime) {
        this.id = id;
        this.userId = userId;
        this.settingKey = settingKey;
        this.settingValue = settingValue;
        this.upload = upload;
        this.updateTime = updateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSettingKey() {
        return settingKey;
    }

    public void setSettingKey(String settingKey) {
        this.settingKey = settingKey;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }

    public boolean getUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "SUserSetting{userId='" + userId + "', settingKey='" + settingKey + "', settingValue='" + settingValue + "', upload=" + upload + "}";
    }
}
