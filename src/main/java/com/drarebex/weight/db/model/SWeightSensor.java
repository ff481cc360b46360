package com.drarebex.weight.db.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sensor of the device a weight came from: its id and its type code ("02" weight, "03" fat,
 * ...). Stored as JSON inside SWeight and SWeightUnclaim and written into their parcels.
 */
public class SWeightSensor implements Parcelable {
    private String id;
    private String type;

    public SWeightSensor(String id, String type) {
        this.id = id;
        this.type = type;
    }

    protected SWeightSensor(Parcel in) {
        id = in.readString();
        type = in.readString();
    }

    public static final Creator<SWeightSensor> CREATOR = new Creator<SWeightSensor>() {
        @Override
        public SWeightSensor createFromParcel(Parcel in) {
            return new SWeightSensor(in);
        }

        @Override
        public SWeightSensor[] newArray(int size) {
            return new SWeightSensor[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
    }

    @Override
    public String toString() {
        return "SWeightSensor{id=" + id + ", type=" + type + '}';
    }
}
