// Stand-in for the vendor SDK's device descriptor (com.xshq.sdk.model.DeviceInfo), which can't be
// had: the fields a device id (xsId) carries, as the project's code reads them.
package com.xshq.sdk.model;

import com.ss.bluetooth.ssenum.DeviceConType;

public class DeviceInfo {
    protected String xsId;
    protected String mac;
    protected String version = "00";
    protected int productType;
    protected DeviceConType conType = DeviceConType.ble;
    protected int algType;
    protected int electricType;

    public DeviceInfo(String xsId, String mac, int productType, DeviceConType conType) {
        this.xsId = xsId;
        this.mac = mac;
        this.productType = productType;
        this.conType = conType;
    }

    /** Copy of another descriptor (null gives an empty one). */
    protected DeviceInfo(DeviceInfo other) {
        if (other != null) {
            xsId = other.xsId;
            mac = other.mac;
            version = other.version;
            productType = other.productType;
            conType = other.conType;
            algType = other.algType;
            electricType = other.electricType;
        }
    }

    public String getXsId() {
        return xsId;
    }

    /** MAC as the last 12 hex digits of the id. */
    public String getMac() {
        return mac;
    }

    /** MAC in the colon form the Bluetooth adapter takes. */
    public String getImpMac() {
        if (mac == null || mac.length() != 12) {
            return mac;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(mac, i, i + 2);
        }
        return sb.toString().toUpperCase();
    }

    /** Firmware version in hex. */
    public String getVersion() {
        return version;
    }

    public int getProductType() {
        return productType;
    }

    public DeviceConType getConType() {
        return conType;
    }

    public int getAlgType() {
        return algType;
    }

    public int getElectricType() {
        return electricType;
    }

    @Override
    public String toString() {
        return "DeviceInfo{xsId='" + xsId + "', mac='" + mac + "', version='" + version + "', productType="
                + productType + ", conType=" + conType + '}';
    }
}
