/*
 * Holds one device record that can be filled from JSON, passed between Android components as a
 * Parcelable, and asked about its capabilities. Sensor data is kept in two forms that the
 * accessors sync lazily: the JSON text in sensors and the parsed sensorList. getDeviceSensor
 * builds the list from the text only while the list is empty, and getSensors builds the text from
 * the list only while the text is empty. The capability checks keep no state of their own and pass
 * the device id to SDeviceUtils or to DeviceSettingManager's per-device function config.
 */
package com.drarebex.device.db.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarebex.device.utils.SDeviceUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.device.setting.DeviceSettingManager;

import app.devicedata.DeviceUpgradeManager;

public class SDevice implements Parcelable {

    /**
     * Gson reads and writes this field under the key "deviceId", and the capability checks below
     * pass it as their lookup key.
     */
    @SerializedName("deviceId")
    private String id;
    private String name;
    private String customName;//自定义名称
    private String description;
    private String mac;
    private String model;
    /**
     * Raw sensor JSON text, mapped to the key "sensor". The Expose flags take effect only if the
     * Gson instance is built to exclude fields without Expose; in that case Gson neither reads nor
     * writes this field.
     */
    @Expose(deserialize = false, serialize = false)
    @SerializedName("sensor")
    private String sensors;
    private Long createTime; // 创建时间戳
    private int maxCount;
    private int isOnLine;
    /**
     * Parsed sensors, mapped to the JSON key "sensors". The list starts empty so the isEmpty
     * checks work on a new object, but a parcel that carried a null list restores null here.
     */
    @SerializedName("sensors")
    private List<SDeviceSensor> sensorList = new ArrayList<>();
    private String deviceType;
    private String deviceVersion;
    private String algVersion;
    private String configuredWifi;
    private String customLogoName;
    private Integer upgradeType;
    private String firmware;

    /**
     * Sets every field except customLogoName and sensorList. The list stays empty, so the first
     * getDeviceSensor call parses the given sensors text.
     */
    public SDevice(String id, String name, String customName, String description, String mac, String model, String sensors, Long createTime, int maxCount, int isOnLine, String deviceType, String deviceVersion, String algVersion, String configuredWifi, Integer upgradeType, String firmware) {
        this.id = id;
        this.name = name;
        this.customName = customName;
        this.description = description;
        this.mac = mac;
        this.model = model;
        this.sensors = sensors;
        this.createTime = createTime;
        this.maxCount = maxCount;
        this.isOnLine = isOnLine;
        this.deviceType = deviceType;
        this.deviceVersion = deviceVersion;
        this.algVersion = algVersion;
        this.configuredWifi = configuredWifi;
        this.upgradeType = upgradeType;
        this.firmware = firmware;
    }

    /**
     * Leaves every field null or zero except sensorList, which starts as an empty list.
     */
    public SDevice() {
    }

    public String getAlgVersion() {
        return algVersion;
    }

    public String getConfiguredWifi() {
        return configuredWifi;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getCustomLogoName() {
        return customLogoName;
    }

    public String getCustomName() {
        return customName;
    }

    public String getDescription() {
        return description;
    }

    /**
     * json array 解析成 list集合
     */
    public List<SDeviceSensor> getDeviceSensor() {
        // Parses only while the list is empty and the text is neither empty nor the literal
        // "null", which holds no array to walk. Once the list has entries, text set later through
        // setSensors is not parsed here.
        if (sensorList.isEmpty() && !TextUtils.isEmpty(sensors) && !sensors.equals("null")) {
            // A fresh list replaces the field instead of filling the old one, so a caller still
            // holding the earlier empty list does not see these entries.
            sensorList = new ArrayList<>();
            JSONArray sensorArray = JSON.parseArray(sensors);
            int lenght = sensorArray.size();
            for (int i = 0; i < lenght; i++) {
                // A missing key leaves that sensor field null. For example, the text
                // [{"sensorId":"a"},{"sensorId":"b"}] yields two sensors whose other four fields
                // are null.
                JSONObject sensorObject = sensorArray.getJSONObject(i);
                SDeviceSensor sDeviceSensor = new SDeviceSensor();
                sDeviceSensor.setDataType(sensorObject.getString("dataType"));
                sDeviceSensor.setSensorId(sensorObject.getString("sensorId"));
                sDeviceSensor.setSensorName(sensorObject.getString("sensorName"));
                sDeviceSensor.setSensorType(sensorObject.getString("sensorType"));
                // The key spelled "desscription" matches the SDeviceSensor getter name, which is
                // also the key fastjson writes when getSensors serializes the list.
                sDeviceSensor.setDesscription(sensorObject.getString("desscription"));
                sensorList.add(sDeviceSensor);
            }
        }
        return sensorList;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Derived from the id on each call, not from the stored deviceType field.
     */
    public SDeviceUtils.DeviceTypeMode getDeviceTypeMode() {
        return SDeviceUtils.getDeviceTypeMode(id);
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getFirmware() {
        return firmware;
    }

    public String getId() {
        return id;
    }

    public int getIsOnLine() {
        return isOnLine;
    }

    public String getMac() {
        return mac;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    /**
     * 将ArrayList 通过阿里巴巴的 fastjson序列化为 json
     */
    public String getSensors() {
        // Serializes only when no text is stored yet. After that the text is returned as it is,
        // even if the list has changed; setDeviceSensor is the path that keeps both forms in step.
        if (TextUtils.isEmpty(sensors) && !sensorList.isEmpty()) {
            // Caches the fastjson output in the field, so writeToParcel and toString also carry it
            // from then on.
            sensors = JSON.toJSONString(sensorList);
        }
        return sensors;
    }

    public Integer getUpgradeType() {
        return upgradeType;
    }

    public boolean hasNewVersion() {
        // Passes the whole device, not only the id, to the upgrade manager singleton.
        return DeviceUpgradeManager.getInstance().isNewVersionAvailable(this);
    }

    public boolean isBroadcastScale() {
        return SDeviceUtils.isBroadcastScale(id);
    }

    /**
     * 是否是秤类
     */
    public boolean isScale() {
        return SDeviceUtils.isScale(id);
    }

    /**
     * Returns SDeviceUtils.isSuperFatScale for the id. The name of this method and the name of the
     * predicate differ, so check the predicate before changing either one.
     */
    public boolean isScaleEight() {
        return SDeviceUtils.isSuperFatScale(id);
    }

    public boolean isScaleFour() {
        return SDeviceUtils.isFatSupported(id);
    }

    public boolean isScaleWeight() {
        return SDeviceUtils.isNoFatScale(id);
    }

    /**
     * OTA support is whatever SDeviceUtils.isFourOrEightElectrodeScale gives for the id. It does
     * not read the stored firmware or upgradeType.
     */
    public boolean isSupportOta() {
        return SDeviceUtils.isFourOrEightElectrodeScale(id);
    }

    public boolean isSupportPregnantMode() {
        // Looks up the per-device function config from DeviceSettingManager by id on every call.
        // The same lookup backs isSupportWeightMode and isSupportWidgetMode.
        return DeviceSettingManager.getInstance().getFuncConfig(id).isPregnantMode();
    }

    public boolean isSupportUserName() {
        return SDeviceUtils.isSpecialModel(id);
    }

    public boolean isSupportWeightMode() {
        return DeviceSettingManager.getInstance().getFuncConfig(id).isWeightMode();
    }

    public boolean isSupportWidgetMode() {
        return DeviceSettingManager.getInstance().getFuncConfig(id).isWidgetMode();
    }

    public boolean isSupportWifi() {
        return SDeviceUtils.isWifiScale(id);
    }

    public boolean isTape() {
        return SDeviceUtils.isTapeMeasure(id);
    }

    //parcelable 相关
    protected SDevice(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them. A Parcel has no field
        // tags, so any reordering or new field must be applied to this constructor, readFromParcel
        // and writeToParcel together.
        id = in.readString();
        name = in.readString();
        customName = in.readString();
        description = in.readString();
        mac = in.readString();
        model = in.readString();
        sensors = in.readString();
        // Read with readValue so that a null createTime, written by writeValue, comes back as
        // null. The same applies to upgradeType.
        createTime = (Long) in.readValue(Long.class.getClassLoader());
        maxCount = in.readInt();
        isOnLine = in.readInt();
        sensorList = in.createTypedArrayList(SDeviceSensor.CREATOR);
        deviceType = in.readString();
        deviceVersion = in.readString();
        algVersion = in.readString();
        configuredWifi = in.readString();
        customLogoName = in.readString();
        upgradeType = (Integer) in.readValue(Integer.class.getClassLoader());
        firmware = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    public void readFromParcel(Parcel in) {
        // Refills an existing instance, using the same field order as the Parcel constructor.
        id = in.readString();
        name = in.readString();
        customName = in.readString();
        description = in.readString();
        mac = in.readString();
        model = in.readString();
        sensors = in.readString();
        createTime = (Long) in.readValue(Long.class.getClassLoader());
        maxCount = in.readInt();
        isOnLine = in.readInt();
        sensorList = in.createTypedArrayList(SDeviceSensor.CREATOR);
        deviceType = in.readString();
        deviceVersion = in.readString();
        algVersion = in.readString();
        configuredWifi = in.readString();
        customLogoName = in.readString();
        upgradeType = (Integer) in.readValue(Integer.class.getClassLoader());
        firmware = in.readString();
    }

    public void setAlgVersion(String algVersion) {
        this.algVersion = algVersion;
    }

    public void setConfiguredWifi(String configuredWifi) {
        this.configuredWifi = configuredWifi;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCustomLogoName(String customLogoName) {
        this.customLogoName = customLogoName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceSensor(List<SDeviceSensor> sensorList) {
        // Stores the given list itself, not a copy, and then rewrites the text from it so both
        // forms agree.
        this.sensorList = sensorList;
        // A null list becomes the text "null", which getDeviceSensor skips.
        sensors = JSON.toJSONString(sensorList);
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }


    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOnLine(int isOnLine) {
        this.isOnLine = isOnLine;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSensors(String sensors) {
        // Sets only the text. The list is not cleared, so getDeviceSensor keeps returning the old
        // list if it had entries.
        this.sensors = sensors;
    }

    public void setUpgradeType(Integer upgradeType) {
        this.upgradeType = upgradeType;
    }

    @Override
    public String toString() {
        return "SDevice{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", customName='" + customName + '\'' +
                ", description='" + description + '\'' +
                ", mac='" + mac + '\'' +
                ", model='" + model + '\'' +
                ", sensors='" + sensors + '\'' +
                ", createTime=" + createTime +
                ", maxCount=" + maxCount +
                ", isOnLine=" + isOnLine +
                ", sensorList=" + sensorList +
                ", deviceType='" + deviceType + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", algVersion='" + algVersion + '\'' +
                ", configuredWifi='" + configuredWifi + '\'' +
                ", customLogoName='" + customLogoName + '\'' +
                ", upgradeType=" + upgradeType +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format that the Parcel constructor and readFromParcel read
        // back.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(customName);
        dest.writeString(description);
        dest.writeString(mac);
        dest.writeString(model);
        dest.writeString(sensors);
        // writeValue is used instead of writeLong so that a null timestamp survives the round
        // trip.
        dest.writeValue(createTime);
        dest.writeInt(maxCount);
        dest.writeInt(isOnLine);
        // Each sensor is written through its own writeToParcel. A null list is written as a marker
        // that reads back as null.
        dest.writeTypedList(sensorList);
        dest.writeString(deviceType);
        dest.writeString(deviceVersion);
        dest.writeString(algVersion);
        dest.writeString(configuredWifi);
        dest.writeString(customLogoName);
        dest.writeValue(upgradeType);
        dest.writeString(firmware);
    }

    /**
     * Parcelable requires this to rebuild instances, and it delegates to the Parcel constructor.
     */
    public static final Creator<SDevice> CREATOR = new Creator<SDevice>() {
        @Override
        public SDevice createFromParcel(Parcel in) {
            return new SDevice(in);
        }

        @Override
        public SDevice[] newArray(int size) {
            return new SDevice[size];
        }
    };
}
