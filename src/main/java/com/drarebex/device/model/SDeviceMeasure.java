/*
 * Ties a measurement to a device and a user by holding an SDevice record, a separate deviceId
 * string and a userId. It is Parcelable so it can travel between Android components, and its write
 * and read methods handle the three fields in the same order.
 */
package com.drarebex.device.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarebex.device.db.model.SDevice;

public class SDeviceMeasure implements Parcelable {

    private SDevice device; // device info
    /**
     * Stored independently of device; nothing here keeps it equal to any id inside the SDevice
     * object.
     */
    private String deviceId;
    private String userId;  // user id

    public SDeviceMeasure() {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public SDevice getDevice() {
        return this.device;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setDevice(SDevice device) {
        this.device = device;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SDeviceMeasure{" +
                "device=" + device +
                ", deviceId='" + this.deviceId + '\'' +
                ", userId='" + this.userId + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable needs SDevice to be Parcelable and writes a null marker when device is
        // unset, so null reads back as null.
        dest.writeParcelable(this.device, flags);
        dest.writeString(this.deviceId);
        dest.writeString(this.userId);
    }

    protected SDeviceMeasure(Parcel in) {
        // Reads must follow the write order: device, then deviceId, then userId.
        this.device = in.readParcelable(SDevice.class.getClassLoader());
        this.deviceId = in.readString();
        this.userId = in.readString();
    }

    public static final Creator<SDeviceMeasure> CREATOR = new Creator<SDeviceMeasure>() {
        @Override
        public SDeviceMeasure createFromParcel(Parcel source) {
            return new SDeviceMeasure(source);
        }

        @Override
        public SDeviceMeasure[] newArray(int size) {
            return new SDeviceMeasure[size];
        }
    };
}
