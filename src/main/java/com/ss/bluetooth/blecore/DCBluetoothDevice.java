package com.ss.bluetooth.blecore;

import android.bluetooth.BluetoothDevice;

import com.ss.bluetooth.utils.HexUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A scanned device as the scanners report it: its toString is the JSON entry that the found-device
 * and broadcast-data parsers read (name, deviceId, RSSI, advertisData in hex).
 */
public class DCBluetoothDevice {
    private final BluetoothDevice device;
    private final byte[] scanRecord;
    private String name;
    private int rssi;
    private String mac;

    public DCBluetoothDevice(BluetoothDevice device, byte[] scanRecord) {
        this.device = device;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRSSI() {
        return rssi;
    }

    public void setRSSI(int rssi) {
        this.rssi = rssi;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /** The scan record as hex, "" when there is none. */
    public String getAdvertisData() {
        return scanRecord == null ? "" : HexUtil.bytesToHexString(scanRecord);
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name == null ? "" : name);
            json.put("deviceId", mac);
            json.put("RSSI", rssi);
            json.put("advertisData", getAdvertisData());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
