/*
 * Holds ten decoded impedance readings as floats, two frequency sets of five body segments each,
 * on top of the base encryption marker. Gson fills the public fields from the JSON keys z1 to z5
 * with a _20k or _100k suffix. The Parcelable methods carry the same values between Android
 * components. Writing puts the base marker first and then the ten floats, and both the Parcel
 * constructor and readFromParcel read them back in that order.
 */
package com.drarebex.weight.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Uses the same JSON key names as the encoded variant, which holds the readings as longs; the two
 * classes differ only in the numeric type of the fields.
 */
public class SWeightHtDeImpedance extends SWeightHtBaseImpedance {


    /**
     * The number in each key picks the segment and the suffix picks the frequency: z1 is left arm,
     * z2 right arm, z3 left leg, z4 right leg and z5 trunk, matching the field names.
     */
    @SerializedName("z1_20k")
    public float bhZ20KhzLeftArmDeCode;

    @SerializedName("z2_20k")
    public float bhZ20KhzRightArmDeCode;

    @SerializedName("z3_20k")
    public float bhZ20KhzLeftLegDeCode;

    @SerializedName("z4_20k")
    public float bhZ20KhzRightLegDeCode;

    @SerializedName("z5_20k")
    public float bhZ20KhzTrunkDeCode;

    /**
     * The 100 kHz keys repeat the five-segment mapping of the 20 kHz keys above.
     */
    @SerializedName("z1_100k")
    public float bhZ100KhzLeftArmDeCode;

    @SerializedName("z2_100k")
    public float bhZ100KhzRightArmDeCode;

    @SerializedName("z3_100k")
    public float bhZ100KhzLeftLegDeCode;

    @SerializedName("z4_100k")
    public float bhZ100KhzRightLegDeCode;

    @SerializedName("z5_100k")
    public float bhZ100KhzTrunkDeCode;

    /**
     * Leaves every reading at 0.0f and the marker at ENCRYPT_TRUE; Gson or callers fill them
     * afterwards.
     */
    public SWeightHtDeImpedance() {
    }

    /**
     * Reads the base class state, then the ten floats in exactly the order writeToParcel writes
     * them. Any reordered or added field has to change here, in writeToParcel and in
     * readFromParcel together. Otherwise values land in the wrong fields.
     */
    protected SWeightHtDeImpedance(Parcel in) {
        // The base constructor consumes the leading int, so the first float read here is the one
        // written right after that marker.
        super(in);
        this.bhZ20KhzLeftArmDeCode = in.readFloat();
        this.bhZ20KhzRightArmDeCode = in.readFloat();
        this.bhZ20KhzLeftLegDeCode = in.readFloat();
        this.bhZ20KhzRightLegDeCode = in.readFloat();
        this.bhZ20KhzTrunkDeCode = in.readFloat();
        this.bhZ100KhzLeftArmDeCode = in.readFloat();
        this.bhZ100KhzRightArmDeCode = in.readFloat();
        this.bhZ100KhzLeftLegDeCode = in.readFloat();
        this.bhZ100KhzRightLegDeCode = in.readFloat();
        this.bhZ100KhzTrunkDeCode = in.readFloat();
    }


    public float getBhZ20KhzLeftArmDeCode() {
        return bhZ20KhzLeftArmDeCode;
    }

    public float getBhZ20KhzRightArmDeCode() {
        return bhZ20KhzRightArmDeCode;
    }

    public float getBhZ20KhzLeftLegDeCode() {
        return bhZ20KhzLeftLegDeCode;
    }

    public float getBhZ20KhzRightLegDeCode() {
        return bhZ20KhzRightLegDeCode;
    }

    public float getBhZ20KhzTrunkDeCode() {
        return bhZ20KhzTrunkDeCode;
    }

    public float getBhZ100KhzLeftArmDeCode() {
        return bhZ100KhzLeftArmDeCode;
    }

    public float getBhZ100KhzRightArmDeCode() {
        return bhZ100KhzRightArmDeCode;
    }

    public float getBhZ100KhzLeftLegDeCode() {
        return bhZ100KhzLeftLegDeCode;
    }

    public float getBhZ100KhzRightLegDeCode() {
        return bhZ100KhzRightLegDeCode;
    }

    public float getBhZ100KhzTrunkDeCode() {
        return bhZ100KhzTrunkDeCode;
    }

    public void setBhZ20KhzLeftArmDeCode(float bhZ20KhzLeftArmDeCode) {
        this.bhZ20KhzLeftArmDeCode = bhZ20KhzLeftArmDeCode;
    }

    public void setBhZ20KhzRightArmDeCode(float bhZ20KhzRightArmDeCode) {
        this.bhZ20KhzRightArmDeCode = bhZ20KhzRightArmDeCode;
    }

    public void setBhZ20KhzLeftLegDeCode(float bhZ20KhzLeftLegDeCode) {
        this.bhZ20KhzLeftLegDeCode = bhZ20KhzLeftLegDeCode;
    }

    public void setBhZ20KhzRightLegDeCode(float bhZ20KhzRightLegDeCode) {
        this.bhZ20KhzRightLegDeCode = bhZ20KhzRightLegDeCode;
    }

    public void setBhZ20KhzTrunkDeCode(float bhZ20KhzTrunkDeCode) {
        this.bhZ20KhzTrunkDeCode = bhZ20KhzTrunkDeCode;
    }

    public void setBhZ100KhzLeftArmDeCode(float bhZ100KhzLeftArmDeCode) {
        this.bhZ100KhzLeftArmDeCode = bhZ100KhzLeftArmDeCode;
    }

    public void setBhZ100KhzRightArmDeCode(float bhZ100KhzRightArmDeCode) {
        this.bhZ100KhzRightArmDeCode = bhZ100KhzRightArmDeCode;
    }

    public void setBhZ100KhzLeftLegDeCode(float bhZ100KhzLeftLegDeCode) {
        this.bhZ100KhzLeftLegDeCode = bhZ100KhzLeftLegDeCode;
    }

    public void setBhZ100KhzRightLegDeCode(float bhZ100KhzRightLegDeCode) {
        this.bhZ100KhzRightLegDeCode = bhZ100KhzRightLegDeCode;
    }

    public void setBhZ100KhzTrunkDeCode(float bhZ100KhzTrunkDeCode) {
        this.bhZ100KhzTrunkDeCode = bhZ100KhzTrunkDeCode;
    }

    @Override
    public String toString() {
        // Appends the base class string after the readings, so the output also shows the
        // encryption marker.
        return "SWeightHtDeImpedance{" +
                "bhZ20KhzLeftArmDeCode=" + bhZ20KhzLeftArmDeCode +
                ", bhZ20KhzRightArmDeCode=" + bhZ20KhzRightArmDeCode +
                ", bhZ20KhzLeftLegDeCode=" + bhZ20KhzLeftLegDeCode +
                ", bhZ20KhzRightLegDeCode=" + bhZ20KhzRightLegDeCode +
                ", bhZ20KhzTrunkDeCode=" + bhZ20KhzTrunkDeCode +
                ", bhZ100KhzLeftArmDeCode=" + bhZ100KhzLeftArmDeCode +
                ", bhZ100KhzRightArmDeCode=" + bhZ100KhzRightArmDeCode +
                ", bhZ100KhzLeftLegDeCode=" + bhZ100KhzLeftLegDeCode +
                ", bhZ100KhzRightLegDeCode=" + bhZ100KhzRightLegDeCode +
                ", bhZ100KhzTrunkDeCode=" + bhZ100KhzTrunkDeCode +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the base class state, then the ten readings, the 20 kHz set first and then the
     * 100 kHz set. Each writeFloat takes 4 bytes, so the readings add 40 bytes after the base data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This call must stay first because both readers call the base reader before reading any
        // float. One object takes 4 bytes of marker plus 40 bytes of readings, 44 in total.
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.bhZ20KhzLeftArmDeCode);
        dest.writeFloat(this.bhZ20KhzRightArmDeCode);
        dest.writeFloat(this.bhZ20KhzLeftLegDeCode);
        dest.writeFloat(this.bhZ20KhzRightLegDeCode);
        dest.writeFloat(this.bhZ20KhzTrunkDeCode);
        dest.writeFloat(this.bhZ100KhzLeftArmDeCode);
        dest.writeFloat(this.bhZ100KhzRightArmDeCode);
        dest.writeFloat(this.bhZ100KhzLeftLegDeCode);
        dest.writeFloat(this.bhZ100KhzRightLegDeCode);
        dest.writeFloat(this.bhZ100KhzTrunkDeCode);
    }

    public static final Creator<SWeightHtDeImpedance> CREATOR = new Creator<SWeightHtDeImpedance>() {
        @Override
        public SWeightHtDeImpedance createFromParcel(Parcel in) {
            // Routes unparcelling through the protected constructor, so outside code rebuilds a
            // record with CREATOR.createFromParcel.
            return new SWeightHtDeImpedance(in);
        }

        @Override
        public SWeightHtDeImpedance[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Creator contract expects.
            return new SWeightHtDeImpedance[size];
        }
    };

    /**
     * Fills an existing object in place rather than making a new one, so the same instance can be
     * reused across parcels.
     */
    @Override
    public void readFromParcel(Parcel in) {
        // Reads the marker first, as writeToParcel writes it. Skipping this call would make every
        // float read start four bytes early.
        super.readFromParcel(in);
        this.bhZ20KhzLeftArmDeCode = in.readFloat();
        this.bhZ20KhzRightArmDeCode = in.readFloat();
        this.bhZ20KhzLeftLegDeCode = in.readFloat();
        this.bhZ20KhzRightLegDeCode = in.readFloat();
        this.bhZ20KhzTrunkDeCode = in.readFloat();
        this.bhZ100KhzLeftArmDeCode = in.readFloat();
        this.bhZ100KhzRightArmDeCode = in.readFloat();
        this.bhZ100KhzLeftLegDeCode = in.readFloat();
        this.bhZ100KhzRightLegDeCode = in.readFloat();
        this.bhZ100KhzTrunkDeCode = in.readFloat();
    }
}
