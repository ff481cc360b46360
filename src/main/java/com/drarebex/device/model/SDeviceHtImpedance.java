/*
 * Holds twenty impedance-related values in public fields, one long EnCode and one float DeCode for
 * each of two frequency labels (20Khz and 100Khz) and five body segments. Callers read and write
 * the fields directly, since the class has no accessors. isEmpty reports whether every value is
 * zero, and SDeviceFat.isEmpty relies on it to treat an all-zero instance the same as a null one.
 * The Parcelable support writes the ten longs and then the ten floats, and the Parcel constructor
 * reads them back in that exact order.
 */
package com.drarebex.device.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 高频低频阻抗
 */
public class SDeviceHtImpedance implements Parcelable {

    /**
     * EnCode values are long and are parcelled with writeLong. This class never interprets or
     * converts them.
     */
    public long bhZ20KhzLeftArmEnCode;
    public long bhZ20KhzRightArmEnCode;
    public long bhZ20KhzLeftLegEnCode;
    public long bhZ20KhzRightLegEnCode;
    public long bhZ20KhzTrunkEnCode;
    public long bhZ100KhzLeftArmEnCode;
    public long bhZ100KhzRightArmEnCode;
    public long bhZ100KhzLeftLegEnCode;
    public long bhZ100KhzRightLegEnCode;
    public long bhZ100KhzTrunkEnCode;
    /**
     * DeCode values are float. In the 100Khz group, right arm is declared before left arm and
     * right leg before left leg, the reverse of the 20Khz group. The parcel order follows this
     * declaration order.
     */
    public float bhZ20KhzLeftArmDeCode;
    public float bhZ20KhzRightArmDeCode;
    public float bhZ20KhzLeftLegDeCode;
    public float bhZ20KhzRightLegDeCode;
    public float bhZ20KhzTrunkDeCode;
    public float bhZ100KhzRightArmDeCode;
    public float bhZ100KhzLeftArmDeCode;
    public float bhZ100KhzRightLegDeCode;
    public float bhZ100KhzLeftLegDeCode;
    public float bhZ100KhzTrunkDeCode;

    public SDeviceHtImpedance() {
    }

    public boolean isEmpty() {
        // True only when all twenty fields are exactly 0. Any nonzero value gives false; for
        // example, bhZ100KhzTrunkDeCode 0.5 with all others 0 returns false, as would a NaN
        // DeCode. The 100Khz DeCode fields are tested in a different order from their declaration,
        // but each of the five appears once.
        if (this.bhZ20KhzLeftArmEnCode == 0 && this.bhZ20KhzRightArmEnCode == 0 && this.bhZ20KhzLeftLegEnCode == 0
                && this.bhZ20KhzRightLegEnCode == 0 && this.bhZ20KhzTrunkEnCode == 0 && this.bhZ100KhzLeftArmEnCode == 0
                && this.bhZ100KhzRightArmEnCode == 0 && this.bhZ100KhzLeftLegEnCode == 0 && this.bhZ100KhzRightLegEnCode == 0
                && this.bhZ100KhzTrunkEnCode == 0 && this.bhZ20KhzLeftArmDeCode == 0 && this.bhZ20KhzRightArmDeCode == 0
                && this.bhZ20KhzLeftLegDeCode == 0 && this.bhZ20KhzRightLegDeCode == 0 && this.bhZ20KhzTrunkDeCode == 0
                && this.bhZ100KhzLeftArmDeCode == 0 && this.bhZ100KhzRightArmDeCode == 0 && this.bhZ100KhzTrunkDeCode == 0
                && this.bhZ100KhzRightLegDeCode == 0 && this.bhZ100KhzLeftLegDeCode == 0) {
            return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    @Override
    public String toString() {
        // Fields are listed in declaration order, matching the parcel order, which helps when
        // comparing a printed instance with parcel contents.
        return "SDeviceHtImpedance{" +
                "bhZ20KhzLeftArmEnCode=" + this.bhZ20KhzLeftArmEnCode +
                ", bhZ20KhzRightArmEnCode=" + this.bhZ20KhzRightArmEnCode +
                ", bhZ20KhzLeftLegEnCode=" + this.bhZ20KhzLeftLegEnCode +
                ", bhZ20KhzRightLegEnCode=" + this.bhZ20KhzRightLegEnCode +
                ", bhZ20KhzTrunkEnCode=" + this.bhZ20KhzTrunkEnCode +
                ", bhZ100KhzLeftArmEnCode=" + this.bhZ100KhzLeftArmEnCode +
                ", bhZ100KhzRightArmEnCode=" + this.bhZ100KhzRightArmEnCode +
                ", bhZ100KhzLeftLegEnCode=" + this.bhZ100KhzLeftLegEnCode +
                ", bhZ100KhzRightLegEnCode=" + this.bhZ100KhzRightLegEnCode +
                ", bhZ100KhzTrunkEnCode=" + this.bhZ100KhzTrunkEnCode +
                ", bhZ20KhzLeftArmDeCode=" + this.bhZ20KhzLeftArmDeCode +
                ", bhZ20KhzRightArmDeCode=" + this.bhZ20KhzRightArmDeCode +
                ", bhZ20KhzLeftLegDeCode=" + this.bhZ20KhzLeftLegDeCode +
                ", bhZ20KhzRightLegDeCode=" + this.bhZ20KhzRightLegDeCode +
                ", bhZ20KhzTrunkDeCode=" + this.bhZ20KhzTrunkDeCode +
                ", bhZ100KhzRightArmDeCode=" + this.bhZ100KhzRightArmDeCode +
                ", bhZ100KhzLeftArmDeCode=" + this.bhZ100KhzLeftArmDeCode +
                ", bhZ100KhzRightLegDeCode=" + this.bhZ100KhzRightLegDeCode +
                ", bhZ100KhzLeftLegDeCode=" + this.bhZ100KhzLeftLegDeCode +
                ", bhZ100KhzTrunkDeCode=" + this.bhZ100KhzTrunkDeCode +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value occupies a fixed slot, longs first and floats after. The constructor below
        // must read the same types in the same order; one mismatch shifts every later field onto
        // the wrong bytes.
        dest.writeLong(this.bhZ20KhzLeftArmEnCode);
        dest.writeLong(this.bhZ20KhzRightArmEnCode);
        dest.writeLong(this.bhZ20KhzLeftLegEnCode);
        dest.writeLong(this.bhZ20KhzRightLegEnCode);
        dest.writeLong(this.bhZ20KhzTrunkEnCode);
        dest.writeLong(this.bhZ100KhzLeftArmEnCode);
        dest.writeLong(this.bhZ100KhzRightArmEnCode);
        dest.writeLong(this.bhZ100KhzLeftLegEnCode);
        dest.writeLong(this.bhZ100KhzRightLegEnCode);
        dest.writeLong(this.bhZ100KhzTrunkEnCode);
        dest.writeFloat(this.bhZ20KhzLeftArmDeCode);
        dest.writeFloat(this.bhZ20KhzRightArmDeCode);
        dest.writeFloat(this.bhZ20KhzLeftLegDeCode);
        dest.writeFloat(this.bhZ20KhzRightLegDeCode);
        dest.writeFloat(this.bhZ20KhzTrunkDeCode);
        dest.writeFloat(this.bhZ100KhzRightArmDeCode);
        dest.writeFloat(this.bhZ100KhzLeftArmDeCode);
        dest.writeFloat(this.bhZ100KhzRightLegDeCode);
        dest.writeFloat(this.bhZ100KhzLeftLegDeCode);
        dest.writeFloat(this.bhZ100KhzTrunkDeCode);
    }

    protected SDeviceHtImpedance(Parcel in) {
        // Mirrors writeToParcel slot for slot. Reading a float where a long was written would
        // misplace every value that follows.
        this.bhZ20KhzLeftArmEnCode = in.readLong();
        this.bhZ20KhzRightArmEnCode = in.readLong();
        this.bhZ20KhzLeftLegEnCode = in.readLong();
        this.bhZ20KhzRightLegEnCode = in.readLong();
        this.bhZ20KhzTrunkEnCode = in.readLong();
        this.bhZ100KhzLeftArmEnCode = in.readLong();
        this.bhZ100KhzRightArmEnCode = in.readLong();
        this.bhZ100KhzLeftLegEnCode = in.readLong();
        this.bhZ100KhzRightLegEnCode = in.readLong();
        this.bhZ100KhzTrunkEnCode = in.readLong();
        this.bhZ20KhzLeftArmDeCode = in.readFloat();
        this.bhZ20KhzRightArmDeCode = in.readFloat();
        this.bhZ20KhzLeftLegDeCode = in.readFloat();
        this.bhZ20KhzRightLegDeCode = in.readFloat();
        this.bhZ20KhzTrunkDeCode = in.readFloat();
        this.bhZ100KhzRightArmDeCode = in.readFloat();
        this.bhZ100KhzLeftArmDeCode = in.readFloat();
        this.bhZ100KhzRightLegDeCode = in.readFloat();
        this.bhZ100KhzLeftLegDeCode = in.readFloat();
        this.bhZ100KhzTrunkDeCode = in.readFloat();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances, including nested ones read
     * through SDeviceFat's readParcelable call.
     */
    public static final Creator<SDeviceHtImpedance> CREATOR = new Creator<SDeviceHtImpedance>() {
        @Override
        public SDeviceHtImpedance createFromParcel(Parcel source) {
            return new SDeviceHtImpedance(source);
        }

        @Override
        public SDeviceHtImpedance[] newArray(int size) {
            return new SDeviceHtImpedance[size];
        }
    };
}
