/*
 * Describes a device bound to a user, in a Serializable form whose identity rests only on
 * deviceId. equals and hashCode compare that id, and toString returns it. Two helpers cut fixed
 * slices out of the id string: GetModelID takes four characters from the front, and getMAC turns
 * the last twelve into a colon-separated address. The other members read and write plain fields.
 */
package com.drarebex.movinglife.compatible.db.model;

import java.io.Serializable;

public class DeviceSensor implements Serializable {

    static final long serialVersionUID = 42L;
    private String deviceId;    //设备Id
    private String UserId;      //用户Id
    private String name;        //设备名字
    private String pin;         //配对码
    private String description; //附件说明
    private String sensors;         //传感器
    private int deviceType;    //适合的机型
    /**
     * 1 means in use and 0 means not in use; it starts at 0.
     */
    private int isUsed = 0;         //启用1，不启用0
    private Long CreateTimeStamp;   //创建时间
    private int maxCount;           //最大使用数量
    private int isOnLine;           //是否在线
    /**
     * Database row id, separate from deviceId and not used by equals or hashCode.
     */
    private Long id;


    /**
     * id comes first here even though it is the last field declared.
     */
    public DeviceSensor(Long id, String deviceId, String userId, String name, String pin, String description, String sensors, int deviceType, int isUsed, Long createTimeStamp, int maxCount, int isOnLine) {
        this.id = id;
        this.deviceId = deviceId;
        UserId = userId;
        this.name = name;
        this.pin = pin;
        this.description = description;
        this.sensors = sensors;
        this.deviceType = deviceType;
        this.isUsed = isUsed;
        CreateTimeStamp = createTimeStamp;
        this.maxCount = maxCount;
        this.isOnLine = isOnLine;
    }

    public DeviceSensor() {
    }


    /**
     * These Integer overloads unbox the argument, so passing null throws NullPointerException.
     */
    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public void setIsUsed(Integer isUsed) {
        this.isUsed = isUsed;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    /**
     * Returns the characters at index 6 to 9. The id needs at least 10 characters or substring
     * throws. For example, "0123456789AB" gives "6789".
     */
    public static String GetModelID(String deviceId) {
        return deviceId.substring(6, 10);
    }

    @Override
    public boolean equals(Object object) {
        // Another DeviceSensor is equal when its deviceId matches. A String that equals this
        // deviceId also counts as equal.
        if (object instanceof DeviceSensor) {
            DeviceSensor sensor = (DeviceSensor) object;
            return getDeviceId().equals(sensor.getDeviceId());
        }
        if (object instanceof String) {
            return getDeviceId().equals(object);
        }
        // Any other type falls back to identity comparison.
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        // Hashes deviceId alone so that sensors equal by deviceId get the same hash. A null id
        // hashes to 0.
        String id = getDeviceId();
        return id == null ? 0 : id.hashCode();
    }

    public Long getCreateTimeStamp() {
        return CreateTimeStamp;
    }

    public String getDescription() {
        return description;
    }


    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Boxes the int field, so the result is never null.
     */
    public Integer getDeviceType() {
        return deviceType;
    }

    public Long getId() {
        return id;
    }

    public int getIsOnLine() {
        return isOnLine;
    }

    public Integer getIsUsed() {
        return isUsed;
    }

    /**
     * Splits the last twelve characters of deviceId into six two-character pairs joined by colons.
     * An id ending in "A1B2C3D4E5F6" gives "A1:B2:C3:D4:E5:F6". Any characters before those twelve
     * are ignored. An id shorter than twelve characters throws StringIndexOutOfBoundsException.
     */
    public String getMAC() {
        StringBuffer stringBuffer = new StringBuffer();
        String deviceId = getDeviceId();
        stringBuffer.append(deviceId.substring(deviceId.length() - 12, deviceId.length() - 10));
        stringBuffer.append(":" + deviceId.substring(deviceId.length() - 10, deviceId.length() - 8));
        stringBuffer.append(":" + deviceId.substring(deviceId.length() - 8, deviceId.length() - 6));
        stringBuffer.append(":" + deviceId.substring(deviceId.length() - 6, deviceId.length() - 4));
        stringBuffer.append(":" + deviceId.substring(deviceId.length() - 4, deviceId.length() - 2));
        stringBuffer.append(":" + deviceId.substring(deviceId.length() - 2, deviceId.length()));
        return stringBuffer.toString();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getName() {
        return name;
    }

    public String getPin() {
        return pin;
    }

    public String getSensors() {
        return sensors;
    }

    public String getUserId() {
        return UserId;
    }

    public void setCreateTimeStamp(Long createTimeStamp) {
        CreateTimeStamp = createTimeStamp;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsOnLine(int isOnLine) {
        this.isOnLine = isOnLine;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSensors(String sensors) {
        this.sensors = sensors;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Returns the deviceId itself, which is null until one is set.
     */
    @Override
    public String toString() {
        return getDeviceId();
    }
}
