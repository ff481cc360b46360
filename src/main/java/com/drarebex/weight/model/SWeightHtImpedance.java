/*
 * Holds one set of twenty impedance readings and carries them between Android components as a
 * Parcelable. The readings fall into two groups of ten: long fields and float fields. Each group
 * is split into a 20 kHz set and a 100 kHz set, in the order left arm, right arm, left leg, right
 * leg, trunk. writeToParcel, the Parcel constructor and readFromParcel walk the fields in one
 * fixed order: all ten longs first, then all ten floats. That shared order is the only thing tying
 * bytes in a Parcel back to fields. Nothing here converts between a long and its float
 * counterpart, so each group is set independently.
 */
package com.drarebex.weight.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SWeightHtImpedance implements Parcelable {

    /**
     * Android looks this field up by the exact name CREATOR when unmarshalling, so it must stay
     * public static. createFromParcel delegates to the Parcel constructor, and newArray only
     * allocates an array of nulls for the platform to fill.
     */
    public static final Creator<SWeightHtImpedance> CREATOR = new Creator<SWeightHtImpedance>() {
        @Override
        public SWeightHtImpedance createFromParcel(Parcel in) {
            return new SWeightHtImpedance(in);
        }

        @Override
        public SWeightHtImpedance[] newArray(int size) {
            return new SWeightHtImpedance[size];
        }
    };
    /**
     * All twenty fields are public, so callers can change them directly and bypass the setters.
     * Each is 0 or 0.0f until it is set or read from a Parcel.
     */
    public long bhZ20KhzLeftArmEnCode; //20KHz左上肢阻抗（原始值）
    public long bhZ20KhzRightArmEnCode; //20KHz右上肢阻抗（原始值）
    public long bhZ20KhzLeftLegEnCode; //20KHz左下肢阻抗（原始值）
    public long bhZ20KhzRightLegEnCode; //20KHz右下肢阻抗（原始值）
    public long bhZ20KhzTrunkEnCode; //20KHz躯干阻抗（原始值）
    /**
     * The 100 kHz longs repeat the limb order of the 20 kHz longs above. They are written
     * immediately after the 20 kHz trunk value, so all ten longs come before any float.
     */
    public long bhZ100KhzLeftArmEnCode;
    public long bhZ100KhzRightArmEnCode;
    public long bhZ100KhzLeftLegEnCode;
    public long bhZ100KhzRightLegEnCode;
    public long bhZ100KhzTrunkEnCode;
    public float bhZ20KhzLeftArmDeCode; //20KHz左上肢阻抗（转化值）
    public float bhZ20KhzRightArmDeCode; //20KHz右上肢阻抗（转化值）
    public float bhZ20KhzLeftLegDeCode; //20KHz左下肢阻抗（转化值）
    public float bhZ20KhzRightLegDeCode; //20KHz右下肢阻抗（转化值）
    public float bhZ20KhzTrunkDeCode; //20KHz躯干阻抗（转化值）
    /**
     * The 100 kHz floats follow the same limb order as the 20 kHz floats and are the last ten
     * values in the Parcel.
     */
    public float bhZ100KhzLeftArmDeCode;
    public float bhZ100KhzRightArmDeCode;
    public float bhZ100KhzLeftLegDeCode;
    public float bhZ100KhzRightLegDeCode;
    public float bhZ100KhzTrunkDeCode;

    /**
     * Leaves every reading at zero. Values then come from the setters, the public fields or
     * readFromParcel.
     */
    public SWeightHtImpedance() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: ten readLong calls, then ten readFloat
     * calls. A mismatch such as two swapped limbs would not throw; it would silently put values
     * into the wrong fields. Any new field must therefore be added at the same position here, in
     * readFromParcel and in writeToParcel.
     */
    protected SWeightHtImpedance(Parcel in) {
        bhZ20KhzLeftArmEnCode = in.readLong();
        bhZ20KhzRightArmEnCode = in.readLong();
        bhZ20KhzLeftLegEnCode = in.readLong();
        bhZ20KhzRightLegEnCode = in.readLong();
        bhZ20KhzTrunkEnCode = in.readLong();
        bhZ100KhzLeftArmEnCode = in.readLong();
        bhZ100KhzRightArmEnCode = in.readLong();
        bhZ100KhzLeftLegEnCode = in.readLong();
        bhZ100KhzRightLegEnCode = in.readLong();
        bhZ100KhzTrunkEnCode = in.readLong();
        // The floats begin only after all ten longs have been consumed, because the Parcel's read
        // position advances with every read.
        bhZ20KhzLeftArmDeCode = in.readFloat();
        bhZ20KhzRightArmDeCode = in.readFloat();
        bhZ20KhzLeftLegDeCode = in.readFloat();
        bhZ20KhzRightLegDeCode = in.readFloat();
        bhZ20KhzTrunkDeCode = in.readFloat();
        bhZ100KhzLeftArmDeCode = in.readFloat();
        bhZ100KhzRightArmDeCode = in.readFloat();
        bhZ100KhzLeftLegDeCode = in.readFloat();
        bhZ100KhzRightLegDeCode = in.readFloat();
        bhZ100KhzTrunkDeCode = in.readFloat();
    }

    /**
     * Returns 0 because every field is a primitive and none is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each getter and setter below only reads or assigns one field, with no range check, so a zero
     * or negative reading is stored and returned as given.
     */
    public float getBhZ100KhzLeftArmDeCode() {
        return bhZ100KhzLeftArmDeCode;
    }

    public long getBhZ100KhzLeftArmEnCode() {
        return bhZ100KhzLeftArmEnCode;
    }

    public float getBhZ100KhzLeftLegDeCode() {
        return bhZ100KhzLeftLegDeCode;
    }

    public long getBhZ100KhzLeftLegEnCode() {
        return bhZ100KhzLeftLegEnCode;
    }

    public float getBhZ100KhzRightArmDeCode() {
        return bhZ100KhzRightArmDeCode;
    }

    public long getBhZ100KhzRightArmEnCode() {
        return bhZ100KhzRightArmEnCode;
    }

    public float getBhZ100KhzRightLegDeCode() {
        return bhZ100KhzRightLegDeCode;
    }

    public long getBhZ100KhzRightLegEnCode() {
        return bhZ100KhzRightLegEnCode;
    }

    public float getBhZ100KhzTrunkDeCode() {
        return bhZ100KhzTrunkDeCode;
    }

    public long getBhZ100KhzTrunkEnCode() {
        return bhZ100KhzTrunkEnCode;
    }

    public float getBhZ20KhzLeftArmDeCode() {
        return bhZ20KhzLeftArmDeCode;
    }

    public long getBhZ20KhzLeftArmEnCode() {
        return bhZ20KhzLeftArmEnCode;
    }

    public float getBhZ20KhzLeftLegDeCode() {
        return bhZ20KhzLeftLegDeCode;
    }

    public long getBhZ20KhzLeftLegEnCode() {
        return bhZ20KhzLeftLegEnCode;
    }

    public float getBhZ20KhzRightArmDeCode() {
        return bhZ20KhzRightArmDeCode;
    }

    public long getBhZ20KhzRightArmEnCode() {
        return bhZ20KhzRightArmEnCode;
    }

    public float getBhZ20KhzRightLegDeCode() {
        return bhZ20KhzRightLegDeCode;
    }

    public long getBhZ20KhzRightLegEnCode() {
        return bhZ20KhzRightLegEnCode;
    }

    public float getBhZ20KhzTrunkDeCode() {
        return bhZ20KhzTrunkDeCode;
    }

    public long getBhZ20KhzTrunkEnCode() {
        return bhZ20KhzTrunkEnCode;
    }

    /**
     * Refills an existing instance in place, overwriting all twenty values in the same order as
     * the Parcel constructor. The Parcel must be positioned at the start of data written by
     * writeToParcel, or every value shifts into the wrong field.
     */
    public void readFromParcel(Parcel in) {
        bhZ20KhzLeftArmEnCode = in.readLong();
        bhZ20KhzRightArmEnCode = in.readLong();
        bhZ20KhzLeftLegEnCode = in.readLong();
        bhZ20KhzRightLegEnCode = in.readLong();
        bhZ20KhzTrunkEnCode = in.readLong();
        bhZ100KhzLeftArmEnCode = in.readLong();
        bhZ100KhzRightArmEnCode = in.readLong();
        bhZ100KhzLeftLegEnCode = in.readLong();
        bhZ100KhzRightLegEnCode = in.readLong();
        bhZ100KhzTrunkEnCode = in.readLong();
        bhZ20KhzLeftArmDeCode = in.readFloat();
        bhZ20KhzRightArmDeCode = in.readFloat();
        bhZ20KhzLeftLegDeCode = in.readFloat();
        bhZ20KhzRightLegDeCode = in.readFloat();
        bhZ20KhzTrunkDeCode = in.readFloat();
        bhZ100KhzLeftArmDeCode = in.readFloat();
        bhZ100KhzRightArmDeCode = in.readFloat();
        bhZ100KhzLeftLegDeCode = in.readFloat();
        bhZ100KhzRightLegDeCode = in.readFloat();
        bhZ100KhzTrunkDeCode = in.readFloat();
    }

    /**
     * The long and float setters for the same limb and frequency are independent. Setting one
     * never changes the other, so the pair holds whatever each caller last assigned.
     */
    public void setBhZ100KhzLeftArmDeCode(float paramFloat) {
        bhZ100KhzLeftArmDeCode = paramFloat;
    }

    public void setBhZ100KhzLeftArmEnCode(long paramLong) {
        bhZ100KhzLeftArmEnCode = paramLong;
    }

    public void setBhZ100KhzLeftLegDeCode(float paramFloat) {
        bhZ100KhzLeftLegDeCode = paramFloat;
    }

    public void setBhZ100KhzLeftLegEnCode(long paramLong) {
        bhZ100KhzLeftLegEnCode = paramLong;
    }

    public void setBhZ100KhzRightArmDeCode(float paramFloat) {
        bhZ100KhzRightArmDeCode = paramFloat;
    }

    public void setBhZ100KhzRightArmEnCode(long paramLong) {
        bhZ100KhzRightArmEnCode = paramLong;
    }

    public void setBhZ100KhzRightLegDeCode(float paramFloat) {
        bhZ100KhzRightLegDeCode = paramFloat;
    }

    public void setBhZ100KhzRightLegEnCode(long paramLong) {
        bhZ100KhzRightLegEnCode = paramLong;
    }

    public void setBhZ100KhzTrunkDeCode(float paramFloat) {
        bhZ100KhzTrunkDeCode = paramFloat;
    }

    public void setBhZ100KhzTrunkEnCode(long paramLong) {
        bhZ100KhzTrunkEnCode = paramLong;
    }

    public void setBhZ20KhzLeftArmDeCode(float paramFloat) {
        bhZ20KhzLeftArmDeCode = paramFloat;
    }

    public void setBhZ20KhzLeftArmEnCode(long paramLong) {
        bhZ20KhzLeftArmEnCode = paramLong;
    }

    public void setBhZ20KhzLeftLegDeCode(float paramFloat) {
        bhZ20KhzLeftLegDeCode = paramFloat;
    }

    public void setBhZ20KhzLeftLegEnCode(long paramLong) {
        bhZ20KhzLeftLegEnCode = paramLong;
    }

    public void setBhZ20KhzRightArmDeCode(float paramFloat) {
        bhZ20KhzRightArmDeCode = paramFloat;
    }

    public void setBhZ20KhzRightArmEnCode(long paramLong) {
        bhZ20KhzRightArmEnCode = paramLong;
    }

    public void setBhZ20KhzRightLegDeCode(float paramFloat) {
        bhZ20KhzRightLegDeCode = paramFloat;
    }

    public void setBhZ20KhzRightLegEnCode(long paramLong) {
        bhZ20KhzRightLegEnCode = paramLong;
    }

    public void setBhZ20KhzTrunkDeCode(float paramFloat) {
        bhZ20KhzTrunkDeCode = paramFloat;
    }

    public void setBhZ20KhzTrunkEnCode(long paramLong) {
        bhZ20KhzTrunkEnCode = paramLong;
    }

    /**
     * Lists all twenty values in parcel order, longs then floats, with Java's default float
     * formatting, so a float of 500 prints as 500.0.
     */
    public String toString() {
        return "SWeightHtImpedance{bhZ20KhzLeftArmEnCode=" + bhZ20KhzLeftArmEnCode + ", bhZ20KhzRightArmEnCode=" + bhZ20KhzRightArmEnCode + ", bhZ20KhzLeftLegEnCode=" + bhZ20KhzLeftLegEnCode + ", bhZ20KhzRightLegEnCode=" + bhZ20KhzRightLegEnCode + ", bhZ20KhzTrunkEnCode=" + bhZ20KhzTrunkEnCode + ", bhZ100KhzLeftArmEnCode=" + bhZ100KhzLeftArmEnCode + ", bhZ100KhzRightArmEnCode=" + bhZ100KhzRightArmEnCode + ", bhZ100KhzLeftLegEnCode=" + bhZ100KhzLeftLegEnCode + ", bhZ100KhzRightLegEnCode=" + bhZ100KhzRightLegEnCode + ", bhZ100KhzTrunkEnCode=" + bhZ100KhzTrunkEnCode + ", bhZ20KhzLeftArmDeCode=" + bhZ20KhzLeftArmDeCode + ", bhZ20KhzRightArmDeCode=" + bhZ20KhzRightArmDeCode + ", bhZ20KhzLeftLegDeCode=" + bhZ20KhzLeftLegDeCode + ", bhZ20KhzRightLegDeCode=" + bhZ20KhzRightLegDeCode + ", bhZ20KhzTrunkDeCode=" + bhZ20KhzTrunkDeCode + ", bhZ100KhzLeftArmDeCode=" + bhZ100KhzLeftArmDeCode + ", bhZ100KhzRightArmDeCode=" + bhZ100KhzRightArmDeCode + ", bhZ100KhzLeftLegDeCode=" + bhZ100KhzLeftLegDeCode + ", bhZ100KhzRightLegDeCode=" + bhZ100KhzRightLegDeCode + ", bhZ100KhzTrunkDeCode=" + bhZ100KhzTrunkDeCode + '}';
    }

    /**
     * The flags argument is ignored because every value is a primitive written by value. The longs
     * go first, then the floats, matching both read paths field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(bhZ20KhzLeftArmEnCode);
        dest.writeLong(bhZ20KhzRightArmEnCode);
        dest.writeLong(bhZ20KhzLeftLegEnCode);
        dest.writeLong(bhZ20KhzRightLegEnCode);
        dest.writeLong(bhZ20KhzTrunkEnCode);
        dest.writeLong(bhZ100KhzLeftArmEnCode);
        dest.writeLong(bhZ100KhzRightArmEnCode);
        dest.writeLong(bhZ100KhzLeftLegEnCode);
        dest.writeLong(bhZ100KhzRightLegEnCode);
        dest.writeLong(bhZ100KhzTrunkEnCode);
        dest.writeFloat(bhZ20KhzLeftArmDeCode);
        dest.writeFloat(bhZ20KhzRightArmDeCode);
        dest.writeFloat(bhZ20KhzLeftLegDeCode);
        dest.writeFloat(bhZ20KhzRightLegDeCode);
        dest.writeFloat(bhZ20KhzTrunkDeCode);
        dest.writeFloat(bhZ100KhzLeftArmDeCode);
        dest.writeFloat(bhZ100KhzRightArmDeCode);
        dest.writeFloat(bhZ100KhzLeftLegDeCode);
        dest.writeFloat(bhZ100KhzRightLegDeCode);
        dest.writeFloat(bhZ100KhzTrunkDeCode);
    }
}
