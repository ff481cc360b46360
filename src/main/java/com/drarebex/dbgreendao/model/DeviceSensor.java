/*
 * Holds one stored device record and reads hardware details out of its deviceId string. The id is
 * used by position: characters 0-3 are a vendor code, 6-9 a model code, and the last 12 are the
 * MAC address in hex. GetDevice turns vendor and model into a DeviceTypeMode, which carries a
 * BleDevice.DeviceType, and getProtocolType maps some of those modes to a ProtocolType. Sensors
 * are kept as JSON text and parsed into new Sensor objects on each read. Equality, hashing and
 * toString all rest on deviceId alone.
 */
package com.drarebex.dbgreendao.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import drarebex.blelib.model.BleDevice;

public class DeviceSensor implements Serializable {
    private Long id;// 设备id
    private String deviceId;// 设备Id
    private String UserId;// 用户Id
    private String name;//设备名称
    private String pin;
    private String description;//设备描述
    /**
     * JSON array text whose elements must be objects, since getSensorList reads each one with
     * getJSONObject and builds a Sensor from it.
     */
    private String sensors;// 传感器列表
    private Long CreateTimeStamp;//创建时间
    private int deviceType;//设备类型 4级 1：秤 2：心率 3：血压', 4：血糖
    private int isUsed;//是否被使用 0：否  1：是
    private int maxCount;//最大用户数
    private int isOnLine;// 是否支持在线

    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
     * adding a field does not change it by itself.
     */
    static final long serialVersionUID = 42L;
    public DeviceSensor() {

    }
    /**
     * The parameter order differs from the field order: deivceType comes before isUsed and
     * timeStamp, so callers must pass arguments in this order and not the field order.
     */
    public DeviceSensor(final Long id,
                        final String deviceId,
                        final String UserId,
                        final String name,
                        final String pin,
                        final String description,
                        final String sensors,
                        final int deivceType,
                        final int isUsed,
                        final Long timeStamp,
                        final int maxCount,
                        final int isOnline) {
        this.id = id;
        this.deviceId = deviceId;
        this.UserId = UserId;
        this.name = name;
        this.pin = pin;
        this.description = description;
        this.sensors = sensors;
        this.deviceType = deivceType;
        this.isUsed = isUsed;
        this.CreateTimeStamp = timeStamp;
        this.maxCount = maxCount;
        this.isOnLine = isOnline;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 把Mac转换为常用字符串，中间用":"隔开
     */
    public String getMAC() {
        // Ignores any prefix and splits the last 12 characters into pairs, so an id ending in
        // "A1B2C3D4E5F6" gives "A1:B2:C3:D4:E5:F6". The id must have at least 12 characters, or
        // substring throws StringIndexOutOfBoundsException.
        String Macstr = getDeviceId();
        String ss1 = Macstr.substring(Macstr.length() - 12, Macstr.length() - 10);
        String ss2 = Macstr.substring(Macstr.length() - 10, Macstr.length() - 8);
        String ss3 = Macstr.substring(Macstr.length() - 8, Macstr.length() - 6);
        String ss4 = Macstr.substring(Macstr.length() - 6, Macstr.length() - 4);
        String ss5 = Macstr.substring(Macstr.length() - 4, Macstr.length() - 2);
        String ss6 = Macstr.substring(Macstr.length() - 2, Macstr.length());
        return ss1 + ":" + ss2 + ":" + ss3 + ":" + ss4 + ":" + ss5 + ":" + ss6;
    }

    public String getModelID() {
        return GetModelID(getDeviceId());
    }

    public static String GetModelID(String devceId) {
        // Returns characters at index 6 through 9, so "0001XX0201..." gives "0201". Characters 4
        // and 5 are skipped, and the id must have at least 10 characters.
        return devceId.substring(6, 10);
    }

    public DeviceTypeMode getDevice() {
        return GetDevice(getDeviceId());
    }

    /**
     * Each mode names one hardware family and carries the BleDevice.DeviceType that groups it: the
     * band modes map to SportScale, the Bluetooth and broadcast scales to CloudScale, the WiFi
     * scales to WiFiFatScale, and Noidentify to NullScale.
     */
    public enum DeviceTypeMode {
        IDO_BLE_Band(BleDevice.DeviceType.SportScale),
        CZ_BLE_Band(BleDevice.DeviceType.SportScale),
        YC_BLE_Band(BleDevice.DeviceType.SportScale),
        YC_BLE_Band_2(BleDevice.DeviceType.SportScale),
        YC_BLE_Band_3(BleDevice.DeviceType.SportScale),
        BLE_Band_Scale(BleDevice.DeviceType.SportScale), //手环秤
        // Band models the band screens name; no vendor/model code in GetDeviceForVendorAndModel maps to them.
        DRAREBEX_CZJK_YC(BleDevice.DeviceType.SportScale),
        DRAREBEX_MOVING_YC(BleDevice.DeviceType.SportScale),
        DRAREBEX_SZ_IBEAN(BleDevice.DeviceType.SportScale),
        SS_BLE_Scale(BleDevice.DeviceType.CloudScale),//经典体脂秤
        SS_BLE_Scale_DC(BleDevice.DeviceType.CloudScale),//电池版
        SS_BLE_Scale_AC(BleDevice.DeviceType.CloudScale),//MCU 升级
        SS_BLE_Scale_AC_XH(BleDevice.DeviceType.CloudScale),//MCU 升级
        SS_BLE_Scale_AC_JHW(BleDevice.DeviceType.CloudScale),
        SS_BroadCast_Scale_DC(BleDevice.DeviceType.CloudScale),//广播体脂秤
        SS_BroadCast_Scale_AC(BleDevice.DeviceType.CloudScale),//广播体脂秤 MCU升级
        SS_BLE_Super_fat_Scale2(BleDevice.DeviceType.CloudScale),//超级脂肪秤sense
        SS_WIFI_Scale(BleDevice.DeviceType.WiFiFatScale),
        MD_WIFI_Scale(BleDevice.DeviceType.WiFiFatScale),
        SS_BroadCast_Scale_NO_Fat(BleDevice.DeviceType.CloudScale),//无脂肪秤
        Noidentify(BleDevice.DeviceType.NullScale);

        /**
         * Set once by the enum constructor and read by callers that need the data category for a
         * mode.
         */
        public BleDevice.DeviceType DataType;

        DeviceTypeMode(BleDevice.DeviceType dataType) {
            this.DataType = dataType;
        }
    }

    /**
     * A null id gives Noidentify and no exception. Otherwise vendor and model are cut as in
     * GetModelID, so "0001XX0201..." gives vendor "0001", model "0201" and the result
     * SS_BLE_Scale.
     */
    public static DeviceTypeMode GetDevice(String devceId) {
        DeviceTypeMode deviceTypeMode = DeviceTypeMode.Noidentify;
        if (devceId != null) {
            deviceTypeMode = GetDeviceForVendorAndModel(devceId.substring(0, 4), devceId.substring(6, 10));
        }
        return deviceTypeMode;
    }

    /**
     * Checks the vendor code first and the model code second, and leaves Noidentify for any pair
     * that no case matches. Codes can repeat across levels: "1728" is both a vendor code and a
     * model code (YC_BLE_Band under the scale vendors), and model "1727" gives CZ_BLE_Band under
     * both the scale vendors and vendor "2654".
     */
    public static DeviceTypeMode GetDeviceForVendorAndModel(String vendorId, String modelId) {
        DeviceTypeMode deviceTypeMode = DeviceTypeMode.Noidentify;
        String vid = vendorId;
        String mid = modelId;
        // A switch on a null String throws NullPointerException, so vendorId must not be null.
        // GetDevice only passes substrings of a non-null id.
        switch (vid) {
            // These two vendors map to IDO_BLE_Band whatever the model code is.
            case "4717":
            case "0119":
                deviceTypeMode = DeviceTypeMode.IDO_BLE_Band;
                break;
            case "0001":
            case "0002":
            case "8003":
            case "0003":
            case "0004":
            case "01A8":
                // Cases must match exactly, upper case included, so model "1d07" does not match
                // "1D07" and gives Noidentify.
                switch (mid) {
                    case "0201"://经典体脂秤
                    case "2117"://经典体脂秤
                    case "2118"://经典体脂秤
                    case "0224"://经典体脂秤
                        deviceTypeMode = DeviceTypeMode.SS_BLE_Scale;
                        break;
                    case "0302":
                    case "0301":
                    case "0113":
                    case "0115":
                    case "0116":
                    case "0225":
                        deviceTypeMode = DeviceTypeMode.SS_BLE_Scale_DC;
                        break;
                    case "0303":
                    case "0304":
                    case "0126":
                    case "9001":
                    case "9002":
                        deviceTypeMode = DeviceTypeMode.SS_BLE_Scale_AC;
                        break;
                    case "1115":
                        deviceTypeMode = DeviceTypeMode.SS_BLE_Scale_AC_JHW;
                        break;
                    case "3116":
                        deviceTypeMode = DeviceTypeMode.SS_BLE_Scale_AC_XH;
                        break;
                    case "0311":
                    case "0313":
                    case "1D07":
                    case "7431":
                        deviceTypeMode = DeviceTypeMode.SS_BroadCast_Scale_DC;
                        break;
                    case "0312":
                        deviceTypeMode = DeviceTypeMode.SS_BroadCast_Scale_AC;
                        break;
                    case "0122":
                        deviceTypeMode = DeviceTypeMode.SS_WIFI_Scale;
                        break;
                    case "0125":
                    case "1727":
                        deviceTypeMode = DeviceTypeMode.CZ_BLE_Band;
                        break;
                    case "1728":
                    case "1731":
                        deviceTypeMode = DeviceTypeMode.YC_BLE_Band;
                        break;
                    case "1730":
                    case "1733":
                    case "1734":
                    case "1735":
                    case "1737":
                    case "1743":
                    case "1749":
                    case "1742":
                    case "1744":
                    case "1745":
                    case "1746":
                    case "1747":
                    case "1748":
                        deviceTypeMode = DeviceTypeMode.YC_BLE_Band_2;
                        break;
                    case "1729":
                    case "1732":
                    case "1736":
                        deviceTypeMode = DeviceTypeMode.YC_BLE_Band_3;
                        break;
                    case "1739":
                    case "1738":
                        deviceTypeMode = DeviceTypeMode.BLE_Band_Scale;
                        break;
                    case "0202":
                        deviceTypeMode = DeviceTypeMode.SS_BroadCast_Scale_NO_Fat;
                        break;
                    case "0308":
                        deviceTypeMode = DeviceTypeMode.SS_BLE_Super_fat_Scale2;
                        break;
                }
                break;
            case "2654":
                // Under vendor "2654" only three band models are known. Any other model leaves
                // Noidentify.
                switch (mid) {
                    case "1724":
                    case "1725":
                    case "1727":
                        deviceTypeMode = DeviceTypeMode.CZ_BLE_Band;
                        break;
                }
                break;
            // Here "1728" is read as a vendor code, so only model "0305" maps, to MD_WIFI_Scale.
            case "1728":
                switch (mid) {
                    case "0305":
                        deviceTypeMode = DeviceTypeMode.MD_WIFI_Scale;
                        break;
                }
                break;
        }

        return deviceTypeMode;
    }

    public String getMacStr() {
        // Gives the same 12 characters that getMAC splits, with no separators, so "…A1B2C3D4E5F6"
        // gives "A1B2C3D4E5F6". It has the same length precondition.
        return getDeviceId().substring(getDeviceId().length() - 12, getDeviceId().length());
    }

    //根据传感器Id获取传感器
    public Sensor getSensorForSensorId(String sensorId) {
        // Does a linear scan and returns the first Sensor whose id equals sensorId, or null when
        // none matches. Each call parses the JSON again through getSensorList.
        for (Sensor sensor : this.getSensorList()) {
            if (sensor.getSensorId().equals(sensorId)) {
                return sensor;
            }
        }
        return null;
    }

    public List<Sensor> getSensorList() {
        List<Sensor> list;

        String sensors = getSensors();
        // A null sensors string gives null and not an empty list. Text "[]" gives an empty list.
        if (sensors == null) return null;
        else {
            // The parse runs on every call, so callers get new Sensor objects each time, and the
            // stored sensors string is not updated by changing them. To change the list,
            // setSensors must get new JSON text.
            JSONArray jsonArray = JSON.parseArray(sensors);
            int size = jsonArray.size();
            list = new ArrayList<>();
            for (int i = 0; i < size; i++)
                list.add(new Sensor(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    public String getSensors() {
        return this.sensors;
    }

    public void setSensors(String sensors) {
        this.sensors = sensors;

    }

    /**
     * 实现equals方法
     * 通过 deviceId 判断
     */
    @Override
    public boolean equals(Object obj) {
        // Treats a DeviceSensor with the same deviceId, or a String equal to the deviceId, as
        // equal. Any other type falls back to Object identity.
        if (obj instanceof DeviceSensor)
            return this.getDeviceId().equals(((DeviceSensor) obj).getDeviceId());
        else if (obj instanceof String)
            return this.getDeviceId().equals((String) obj);
        else
            return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Matches equals: same deviceId, same hash, also for a String equal to deviceId.
        return this.getDeviceId() != null ? this.getDeviceId().hashCode() : super.hashCode();
    }

    /***
     * 重新 toString
     */
    @Override
    public String toString() {
        // Shows the record by its deviceId only. The result is null when no id is set.
        return this.getDeviceId();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The int field is boxed, so this never returns null.
     */
    public Integer getDeviceType() {
        return deviceType;
    }

    /**
     * Unboxing a null argument throws NullPointerException. An int argument picks the int overload
     * below, and both overloads write the same field.
     */
    public void setDeviceType(Integer deviceTyp) {
        this.deviceType = deviceTyp;
    }

    public Integer getIsUsed() {
        return isUsed;
    }

    /**
     * Has the same unboxing rule as setDeviceType(Integer), and the int overload below also writes
     * isUsed.
     */
    public void setIsUsed(Integer isUsed) {
        this.isUsed = isUsed;
    }

    public Long getCreateTimeStamp() {
        return CreateTimeStamp;
    }

    public void setCreateTimeStamp(Long createTimeStamp) {
        CreateTimeStamp = createTimeStamp;
    }

    public enum ProtocolType {
        BLE_DEFAULT,//Android 秤
        BLE_OLD,//老的协议
        BLE_QiHoo,
        BROAD_DEFAULT
    }

    /**
     * Each getDevice call parses deviceId again. Bluetooth scale modes give BLE_DEFAULT and
     * broadcast scale modes give BROAD_DEFAULT. Bands, WiFi scales and Noidentify fall to default
     * and give null. BLE_OLD and BLE_QiHoo are never returned here.
     */
    public ProtocolType getProtocolType() {
        if (getDevice() == null)
            return null;
        switch (getDevice()) {
            case SS_BLE_Scale:
            case SS_BLE_Scale_DC:
            case SS_BLE_Scale_AC:
            case SS_BLE_Scale_AC_XH:
            case SS_BLE_Super_fat_Scale2:
            case SS_BLE_Scale_AC_JHW:
                return ProtocolType.BLE_DEFAULT;
            case SS_BroadCast_Scale_DC:
            case SS_BroadCast_Scale_AC:
            case SS_BroadCast_Scale_NO_Fat:
                return ProtocolType.BROAD_DEFAULT;
            default:
                return null;
        }
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getIsOnLine() {
        return isOnLine;
    }

    public void setIsOnLine(int isOnLine) {
        this.isOnLine = isOnLine;
    }

    /**
     * This overload is chosen for int arguments, and the Integer overload above for boxed ones.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }
}
