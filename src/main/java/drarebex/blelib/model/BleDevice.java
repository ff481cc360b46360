package drarebex.blelib.model;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

import app.device.TaoBaoBean;

/**
 * One scan result: the device, its advertisement (scan record) and signal, plus what the scanner
 * reads from it: the manufacturer data as hex (which carries the device id), the family type and,
 * for encrypted broadcast scales, the TaoBao reading.
 */
public class BleDevice {

    /**
     * Scale families, each with the advertised names of its members (BroadCasterName, a list the
     * scanner matches the lower-cased device name against; none are listed).
     */
    public enum DeviceType {
        NullScale, BroadWeightScale, BroadFatScaleAC, BroadBodyScale, BroadFatScaleDC, BleWeightScale,
        BleFatScaleAC, BleFatScaleDC, BleFatSuperScale, BleFatHeartScale, BleFatSuperScale2, CloudScale, SportScale, WiFiFatScale;

        public final String BroadCasterName = "";
        /** The family's number as stored with a device (DeviceSensor.deviceType). */
        public final int TypeIndex = ordinal();
    }

    private BluetoothDevice device;
    private byte[] broadCast;
    private int rssi;
    private String manuData;
    private String xsId;
    private TaoBaoBean taoBaoBean;
    private DeviceType deviceType = DeviceType.NullScale;
    /** What the older screens attach to a found device (its DeviceSensor). */
    private Object object;
    /** Set while the older screens ask the cloud about this device, so it is asked once. */
    private boolean resqustServer;

    /** Strongest signal first (the older screens' device list order). */
    public static final java.util.Comparator<BleDevice> Comparator = (a, b) -> Integer.compare(b.rssi, a.rssi);

    public BleDevice() {
    }

    public BleDevice(BluetoothDevice device, byte[] scanRecord, int rssi) {
        this.device = device;
        this.broadCast = scanRecord;
        this.rssi = rssi;
    }

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** The raw scan record (advertisement followed by scan response). */
    public byte[] getBroadCast() {
        return broadCast;
    }

    public byte[] getScanRecord() {
        return broadCast;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getManuData() {
        return manuData;
    }

    public void setManuData(String manuData) {
        this.manuData = manuData;
    }

    public String getXsId() {
        return xsId;
    }

    public void setXsId(String xsId) {
        this.xsId = xsId;
    }

    public TaoBaoBean getTaoBaoBean() {
        return taoBaoBean;
    }

    public void setTaoBaoBean(TaoBaoBean taoBaoBean) {
        this.taoBaoBean = taoBaoBean;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isResqustServer() {
        return resqustServer;
    }

    public void setResqustServer(boolean resqustServer) {
        this.resqustServer = resqustServer;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    /** Ids the device goes by: the id in its manufacturer data, then its advertised name; null if none. */
    public String[] getNames() {
        List<String> names = new ArrayList<>();
        if (manuData != null && !manuData.isEmpty()) {
            names.add(manuData);
        }
        if (device != null && device.getName() != null && !device.getName().isEmpty()) {
            names.add(device.getName());
        }
        return names.isEmpty() ? null : names.toArray(new String[0]);
    }

    /** The id in the manufacturer data (which ends with the MAC), then the Bluetooth address. */
    public String[] getAddresses() {
        return new String[]{manuData, device == null ? null : device.getAddress()};
    }

    /** Model code of the device id (its characters 6-9), "" when the id is shorter. */
    public String getProductCode() {
        return manuData != null && manuData.length() >= 10 ? manuData.substring(6, 10) : "";
    }

    /**
     * Manufacturer data (AD type 0xFF) of the advertisement and of the scan response, as hex ("" where
     * a packet has none).
     */
    public String[] getHexData() {
        return new String[]{manufacturerHex(0, 31), manufacturerHex(31, 62)};
    }

    private String manufacturerHex(int from, int to) {
        StringBuilder sb = new StringBuilder();
        if (broadCast == null) {
            return "";
        }
        int end = Math.min(to, broadCast.length);
        int i = from;
        while (i < end) {
            int len = broadCast[i] & 0xFF;
            if (len == 0 || i + len >= end + 1) {
                break;
            }
            if ((broadCast[i + 1] & 0xFF) == 0xFF) {
                for (int k = i + 2; k <= i + len && k < end; k++) {
                    sb.append(String.format("%02X", broadCast[k]));
                }
                break;
            }
            i += len + 1;
        }
        return sb.toString();
    }
}
