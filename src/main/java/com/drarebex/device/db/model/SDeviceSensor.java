/*
 * Holds one sensor entry of a device as five strings. SDevice.getDeviceSensor fills it from JSON
 * keys, and fastjson serializes it back through its getters, whose names set the keys written. It
 * also travels inside SDevice's parcel through CREATOR, so its write order and both read paths
 * must stay aligned.
 */
package com.drarebex.device.db.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SDeviceSensor implements Parcelable {
    private String dataType;
    private String sensorId;
    private String sensorName;
    private String sensorType;
    /**
     * Spelled to match the JSON key "desscription". Renaming the getter would change the key
     * fastjson writes and break the round trip with SDevice's parser.
     */
    private String desscription;
    public SDeviceSensor() {
    }

    public String getDataType() {
        return dataType;
    }

    public String getDesscription() {
        return desscription;
    }

    public String getSensorId() {
        return sensorId;
    }

    public String getSensorName() {
        return sensorName;
    }

    public String getSensorType() {
        return sensorType;
    }

    protected SDeviceSensor(Parcel in) {
        // Reads the five strings in the order writeToParcel writes them. readFromParcel repeats
        // this order for an existing instance.
        dataType = in.readString();
        sensorId = in.readString();
        sensorName = in.readString();
        sensorType = in.readString();
        desscription = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because the object holds only strings and no file descriptors.
        return 0;
    }

    public void readFromParcel(Parcel in) {
        dataType = in.readString();
        sensorId = in.readString();
        sensorName = in.readString();
        sensorType = in.readString();
        desscription = in.readString();

    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDesscription(String desscription) {
        this.desscription = desscription;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    @Override
    public String toString() {
        return "SDeviceSensor{" +
                "dataType='" + dataType + '\'' +
                ", sensorId='" + sensorId + '\'' +
                ", sensorName='" + sensorName + '\'' +
                ", sensorType='" + sensorType + '\'' +
                ", desscription='" + desscription + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataType);
        dest.writeString(sensorId);
        dest.writeString(sensorName);
        dest.writeString(sensorType);
        dest.writeString(desscription);
    }

    /**
     * SDevice's createTypedArrayList uses this to rebuild each sensor in its list.
     */
    public static final Creator<SDeviceSensor> CREATOR = new Creator<SDeviceSensor>() {
        @Override
        public SDeviceSensor createFromParcel(Parcel in) {
            return new SDeviceSensor(in);
        }

        @Override
        public SDeviceSensor[] newArray(int size) {
            return new SDeviceSensor[size];
        }
    };
}
