/*
 * Holds one device found during a search: its name, MAC address, signal strength and an optional
 * SDevice, and can be sent through an Android Parcel.
 */
package com.drarebex.device.bind.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarebex.device.db.model.SDevice;

public class SDeviceSearchInfo implements Parcelable {
    private String device_name;
    private String device_mac;
    private int rssi;

    //设备对象
    private SDevice device;

    public SDeviceSearchInfo() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them: name, MAC, rssi, then device.
     * Changing either order without the other corrupts every field after the change.
     */
    protected SDeviceSearchInfo(Parcel in) {
        this.device_name = in.readString();
        this.device_mac = in.readString();
        this.rssi = in.readInt();
        // The SDevice class loader is passed so the nested Parcelable can be rebuilt.
        this.device = in.readParcelable(SDevice.class.getClassLoader());
    }

    /**
     * Used by the Android framework to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<SDeviceSearchInfo> CREATOR = new Creator<SDeviceSearchInfo>() {
        @Override
        public SDeviceSearchInfo createFromParcel(Parcel parcel) {
            return new SDeviceSearchInfo(parcel);
        }

        @Override
        public SDeviceSearchInfo[] newArray(int i) {
            return new SDeviceSearchInfo[i];
        }
    };

    public void setName(String name) {
        this.device_name = name;
    }

    public SDevice getDevice() {
        return device;
    }

    public String getMac() {
        return device_mac;
    }

    public String getName() {
        return device_name;
    }

    public int getRssi() {
        return rssi;
    }

    public void setDevice(SDevice device) {
        this.device = device;
    }

    public void setMac(String address) {
        this.device_mac = address;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        return "SDeviceSearchInfo{" +
                "name='" + device_name + '\'' +
                ", mac='" + device_mac + '\'' +
                ", rssi=" + rssi +
                ", device=" + device +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the protected Parcel constructor; the flags are handed on to the
     * nested device.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(device_name);
        parcel.writeString(device_mac);
        parcel.writeInt(rssi);
        parcel.writeParcelable(this.device, i);
    }
}
