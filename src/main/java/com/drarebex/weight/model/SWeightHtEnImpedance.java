/*
 * Holds the same ten impedance readings as the decoded variant, but as longs, and Gson maps the
 * same z1 to z5 _20k and _100k JSON keys onto them. The Parcelable methods write and read only
 * these ten longs, in a fixed order: the 20 kHz left arm, right arm, left leg, right leg and
 * trunk, then the 100 kHz set in the same order. The base encryption marker takes no part in
 * parcelling here, so it is not carried across a parcel.
 */
package com.drarebex.weight.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON keys are the same as in the decoded variant; the two classes differ only in the numeric
 * type of the readings.
 */
public class SWeightHtEnImpedance extends SWeightHtBaseImpedance {

    /**
     * z1 is the left arm, z2 the right arm, z3 the left leg, z4 the right leg and z5 the trunk, as
     * in the field names; the suffix gives the frequency set.
     */
    @SerializedName("z1_20k")
    public long bhZ20KhzLeftArmEnCode;

    @SerializedName("z2_20k")
    public long bhZ20KhzRightArmEnCode;

    @SerializedName("z3_20k")
    public long bhZ20KhzLeftLegEnCode;

    @SerializedName("z4_20k")
    public long bhZ20KhzRightLegEnCode;

    @SerializedName("z5_20k")
    public long bhZ20KhzTrunkEnCode;

    @SerializedName("z1_100k")
    public long bhZ100KhzLeftArmEnCode;

    @SerializedName("z2_100k")
    public long bhZ100KhzRightArmEnCode;

    @SerializedName("z3_100k")
    public long bhZ100KhzLeftLegEnCode;

    @SerializedName("z4_100k")
    public long bhZ100KhzRightLegEnCode;

    @SerializedName("z5_100k")
    public long bhZ100KhzTrunkEnCode;

    /**
     * Leaves every reading at 0 and the marker at ENCRYPT_TRUE until Gson or a setter fills them.
     */
    public SWeightHtEnImpedance() {
    }

    /**
     * The base no-argument constructor runs implicitly instead of super(in), so no leading int is
     * consumed and isEncrypt stays ENCRYPT_TRUE. The first long read is the 20 kHz left-arm value.
     */
    protected SWeightHtEnImpedance(Parcel in) {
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
    }

    public long getBhZ20KhzLeftArmEnCode() {
        return bhZ20KhzLeftArmEnCode;
    }

    public long getBhZ20KhzRightArmEnCode() {
        return bhZ20KhzRightArmEnCode;
    }

    public long getBhZ20KhzLeftLegEnCode() {
        return bhZ20KhzLeftLegEnCode;
    }

    public long getBhZ20KhzRightLegEnCode() {
        return bhZ20KhzRightLegEnCode;
    }

    public long getBhZ20KhzTrunkEnCode() {
        return bhZ20KhzTrunkEnCode;
    }

    public long getBhZ100KhzLeftArmEnCode() {
        return bhZ100KhzLeftArmEnCode;
    }

    public long getBhZ100KhzRightArmEnCode() {
        return bhZ100KhzRightArmEnCode;
    }

    public long getBhZ100KhzLeftLegEnCode() {
        return bhZ100KhzLeftLegEnCode;
    }

    public long getBhZ100KhzRightLegEnCode() {
        return bhZ100KhzRightLegEnCode;
    }

    public long getBhZ100KhzTrunkEnCode() {
        return bhZ100KhzTrunkEnCode;
    }

    public void setBhZ20KhzLeftArmEnCode(long bhZ20KhzLeftArmEnCode) {
        this.bhZ20KhzLeftArmEnCode = bhZ20KhzLeftArmEnCode;
    }

    public void setBhZ20KhzRightArmEnCode(long bhZ20KhzRightArmEnCode) {
        this.bhZ20KhzRightArmEnCode = bhZ20KhzRightArmEnCode;
    }

    public void setBhZ20KhzLeftLegEnCode(long bhZ20KhzLeftLegEnCode) {
        this.bhZ20KhzLeftLegEnCode = bhZ20KhzLeftLegEnCode;
    }

    public void setBhZ20KhzRightLegEnCode(long bhZ20KhzRightLegEnCode) {
        this.bhZ20KhzRightLegEnCode = bhZ20KhzRightLegEnCode;
    }

    public void setBhZ20KhzTrunkEnCode(long bhZ20KhzTrunkEnCode) {
        this.bhZ20KhzTrunkEnCode = bhZ20KhzTrunkEnCode;
    }

    public void setBhZ100KhzLeftArmEnCode(long bhZ100KhzLeftArmEnCode) {
        this.bhZ100KhzLeftArmEnCode = bhZ100KhzLeftArmEnCode;
    }

    public void setBhZ100KhzRightArmEnCode(long bhZ100KhzRightArmEnCode) {
        this.bhZ100KhzRightArmEnCode = bhZ100KhzRightArmEnCode;
    }

    public void setBhZ100KhzLeftLegEnCode(long bhZ100KhzLeftLegEnCode) {
        this.bhZ100KhzLeftLegEnCode = bhZ100KhzLeftLegEnCode;
    }

    public void setBhZ100KhzRightLegEnCode(long bhZ100KhzRightLegEnCode) {
        this.bhZ100KhzRightLegEnCode = bhZ100KhzRightLegEnCode;
    }

    public void setBhZ100KhzTrunkEnCode(long bhZ100KhzTrunkEnCode) {
        this.bhZ100KhzTrunkEnCode = bhZ100KhzTrunkEnCode;
    }

    @Override
    public String toString() {
        return "SWeightHtEnImpedance{" +
                "bhZ20KhzLeftArmEnCode=" + bhZ20KhzLeftArmEnCode +
                ", bhZ20KhzRightArmEnCode=" + bhZ20KhzRightArmEnCode +
                ", bhZ20KhzLeftLegEnCode=" + bhZ20KhzLeftLegEnCode +
                ", bhZ20KhzRightLegEnCode=" + bhZ20KhzRightLegEnCode +
                ", bhZ20KhzTrunkEnCode=" + bhZ20KhzTrunkEnCode +
                ", bhZ100KhzLeftArmEnCode=" + bhZ100KhzLeftArmEnCode +
                ", bhZ100KhzRightArmEnCode=" + bhZ100KhzRightArmEnCode +
                ", bhZ100KhzLeftLegEnCode=" + bhZ100KhzLeftLegEnCode +
                ", bhZ100KhzRightLegEnCode=" + bhZ100KhzRightLegEnCode +
                ", bhZ100KhzTrunkEnCode=" + bhZ100KhzTrunkEnCode +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten longs of 8 bytes each, 80 bytes per object, without calling super.writeToParcel.
     * The Parcel constructor and readFromParcel read in this same order, so a change to any one of
     * the three has to be made in all of them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
    }

    public static final Creator<SWeightHtEnImpedance> CREATOR = new Creator<SWeightHtEnImpedance>() {
        @Override
        public SWeightHtEnImpedance createFromParcel(Parcel in) {
            // Rebuilds the record through the protected constructor, which reads exactly the ten
            // longs that writeToParcel writes.
            return new SWeightHtEnImpedance(in);
        }

        @Override
        public SWeightHtEnImpedance[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Creator contract expects.
            return new SWeightHtEnImpedance[size];
        }
    };

    /**
     * Fills an existing object in place. It does not call the base reader, so the object keeps its
     * current isEncrypt value.
     */
    @Override
    public void readFromParcel(Parcel in) {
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
    }
}
