/*
 * Holds a BLE device's type, version and algorithm version, fixed at construction, plus an upgrade
 * type that can be changed later through its setter.
 */
package app.device;

public class BleDeviceInfo {
    private String deviceType;
    private String deviceVersion;
    private String algVersion;
    /**
     * The constructor does not set this, so it reads 0 until setUpgradeType is called.
     */
    private int upgradeType;

    public BleDeviceInfo(String deviceType, String deviceVersion, String algVersion) {
        this.deviceType = deviceType;
        this.deviceVersion = deviceVersion;
        this.algVersion = algVersion;
    }

    public String getAlgVersion() {
        return algVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public int getUpgradeType() {
        return upgradeType;
    }

    public void setUpgradeType(int upgradeType) {
        this.upgradeType = upgradeType;
    }

    /**
     * Lists all four fields, with the strings quoted.
     */
    @Override
    public String toString() {
        return "BleDeviceInfo{" +
                "deviceType='" + deviceType + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                ", algVersion='" + algVersion + '\'' +
                ", upgradeType=" + upgradeType +
                '}';
    }
}
