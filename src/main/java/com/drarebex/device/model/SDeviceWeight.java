/*
 * Carries one scale reading and moves it between Android components as a Parcelable. It holds
 * weights in two units, a numeric unit code, stability and overload flags, heart rate, an optional
 * nested fat record, the reading type, raw received text and algorithm details. The Parcel
 * constructor and writeToParcel must list the same fields in the same order, after the base
 * class's own part. getWeightUnit turns the stored unit code into an enum value.
 */
package com.drarebex.device.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarebex.device.model.constant.SDeviceWeightUnit;

public class SDeviceWeight extends SDeviceMeasure implements Cloneable, Parcelable {
    /**
     * Android finds this static field by name to rebuild objects. createFromParcel delegates to
     * the protected Parcel constructor, and newArray only allocates an array of n null slots.
     */
    public static final Parcelable.Creator<SDeviceWeight> CREATOR = new Parcelable.Creator<SDeviceWeight>() {

        public SDeviceWeight createFromParcel(Parcel parcel) {
            return new SDeviceWeight(parcel);
        }

        public SDeviceWeight[] newArray(int n) {
            return new SDeviceWeight[n];
        }
    };
    /**
     * The kilogram and pound weights are set independently, and nothing here converts one into the
     * other, so they agree only if callers set both.
     */
    private float weightKG;
    private float weightLB;
    /**
     * 1:kg
     * 2:lb
     * 3:st
     * 4:jin
     */
    private int unit;
    /**
     * 分度值
     */
    private int division;
    /**
     * 体重是否稳定
     */
    private boolean stable;
    /**
     * 是否超重
     */
    private boolean overLoad;
    /**
     * 时间戳
     */
    private long timeStamp;
    /**
     * 心率数据
     */
    private int heartRate;
    /**
     * 脂肪数据
     */
    private SDeviceFat fat;
    /**
     * 数据类型
     */
    private SDeviceWeightType weightType;
    private int command;
    private String pin;
    private String bleReceiveData;
    /**
     * 算法版本号
     */
    private String algVersion = "";
    /**
     * 算法类型
     */
    private int algType;
    /**
     * 当前测量结果
     */
    private int deviceMeasureResult = 0;
    private int pregnant;
    private int onlyWeight;
    /**
     * 固件版本号
     */
    private String firmware;

    /**
     * Leaves every field at its Java default apart from the declared initialisers, so fat and
     * weightType stay null and getWeightUnit returns null until a unit is set.
     */
    public SDeviceWeight() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the base constructor
     * consumes its own part. Adding, removing or reordering a field on one side without the other
     * shifts every later read and corrupts the object.
     */
    protected SDeviceWeight(Parcel parcel) {
        super(parcel);
        weightKG = parcel.readFloat();
        weightLB = parcel.readFloat();
        unit = parcel.readInt();
        division = parcel.readInt();
        // Booleans travel as single bytes, and any nonzero byte reads as true.
        stable = parcel.readByte() != 0;
        overLoad = parcel.readByte() != 0;
        timeStamp = parcel.readLong();
        heartRate = parcel.readInt();
        // The class loader is needed because writeParcelable records the concrete class name, and
        // a null fat comes back as null.
        fat = parcel.readParcelable(SDeviceFat.class.getClassLoader());
        // The enum travels by Java serialization, which matches constants by name, so renaming a
        // constant breaks reading data written under the old name.
        weightType = (SDeviceWeightType) parcel.readSerializable();
        command = parcel.readInt();
        pin = parcel.readString();
        bleReceiveData = parcel.readString();
        algVersion = parcel.readString();
        algType = parcel.readInt();
        deviceMeasureResult = parcel.readInt();
        pregnant = parcel.readInt();
        onlyWeight = parcel.readInt();
        firmware = parcel.readString();
    }

    /**
     * Shallow copy: after super.clone nothing here duplicates fat, so the copy shares the same fat
     * object and changes through either show in both. If the exception is caught, the trace is
     * printed and null is returned.
     */
    @Override
    public SDeviceWeight clone() {
        SDeviceWeight o = null;
        try {
            o = (SDeviceWeight) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public int getAlgType() {
        return algType;
    }

    public String getAlgVersion() {
        return algVersion;
    }

    public int getCommand() {
        return command;
    }

    public String getBleReceiveData() {
        return bleReceiveData;
    }

    public int getDeviceMeasureResult() {
        return deviceMeasureResult;
    }

    public int getDivision() {
        return division;
    }

    public String getFirmware() {
        return firmware;
    }

    public SDeviceFat getFat() {
        return fat;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getUnit() {
        return unit;
    }

    public String getPin() {
        return pin;
    }

    public int getOnlyWeight() {
        return onlyWeight;
    }

    public int getPregnant() {
        return pregnant;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public float getWeightLB() {
        return weightLB;
    }

    public float getWeightKG() {
        return weightKG;
    }

    public SDeviceWeightType getWeightType() {
        return weightType;
    }

    public boolean isOverLoad() {
        return overLoad;
    }

    /**
     * Maps the unit code to the enum by the table in the unit field's comment. For example, unit 2
     * gives LB and unit 4 gives JIN. Any other value, including 0 on a fresh object, falls through
     * every case and returns null.
     */
    public SDeviceWeightUnit getWeightUnit() {
        SDeviceWeightUnit weightUnit = null;
        switch (unit) {
            case 1:
                weightUnit = SDeviceWeightUnit.KG;
                break;
            case 2:
                weightUnit = SDeviceWeightUnit.LB;
                break;
            case 3:
                weightUnit = SDeviceWeightUnit.ST;
                break;
            case 4:
                weightUnit = SDeviceWeightUnit.JIN;
                break;
        }
        return weightUnit;
    }

    public boolean isStable() {
        return stable;
    }

    public void setAlgType(int algType) {
        this.algType = algType;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setDeviceMeasureResult(int deviceMeasureResult) {
        this.deviceMeasureResult = deviceMeasureResult;
    }

    public void setAlgVersion(String algVersion) {
        this.algVersion = algVersion;
    }

    public void setBleReceiveData(String bleReceiveData) {
        this.bleReceiveData = bleReceiveData;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setDivision(int i) {
        this.division = i;
    }

    public void setFat(SDeviceFat fat) {
        this.fat = fat;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public void setOnlyWeight(int onlyWeight) {
        this.onlyWeight = onlyWeight;
    }

    public void setOverLoad(boolean overLoad) {
        this.overLoad = overLoad;
    }

    public void setUnit(int i) {
        this.unit = i;
    }

    public void setStable(boolean stable) {
        this.stable = stable;
    }

    public void setPregnant(int pregnant) {
        this.pregnant = pregnant;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setWeightKG(float weightKG) {
        this.weightKG = weightKG;
    }

    public void setWeightType(SDeviceWeightType weightType) {
        this.weightType = weightType;
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setWeightLB(float weightLB) {
        this.weightLB = weightLB;
    }

    @Override
    public String toString() {
        return "SDeviceWeight{" +
                "weightKG=" + weightKG +
                ", weightLB=" + weightLB +
                ", unit=" + unit +
                ", division=" + division +
                ", isStable=" + stable +
                ", isOverLoad=" + overLoad +
                ", timeStamp=" + timeStamp +
                ", heartRate=" + heartRate +
                ", fat=" + fat +
                ", weightType=" + weightType +
                ", command=" + command +
                ", pin='" + pin + '\'' +
                ", bleReceiveData='" + bleReceiveData + '\'' +
                ", algVersion='" + algVersion + '\'' +
                ", algType=" + algType +
                ", deviceMeasureResult=" + deviceMeasureResult +
                ", pregnant=" + pregnant +
                ", onlyWeight=" + onlyWeight +
                ", firmware='" + firmware + '\'' +
                "} " + super.toString();
    }

    /**
     * Base fields go first through super, then this class's fields in the same order the Parcel
     * constructor reads them. Any change here must be mirrored there.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeFloat(weightKG);
        parcel.writeFloat(weightLB);
        parcel.writeInt(unit);
        parcel.writeInt(division);
        // Booleans are written as 1 or 0 bytes to match the byte reads in the constructor.
        parcel.writeByte(stable ? (byte) 1 : (byte) 0);
        parcel.writeByte(overLoad ? (byte) 1 : (byte) 0);
        parcel.writeLong(timeStamp);
        parcel.writeInt(heartRate);
        // The flags are forwarded so the nested fat record is written under the same conditions as
        // its parent.
        parcel.writeParcelable(fat, flags);
        parcel.writeSerializable(weightType);
        parcel.writeInt(command);
        parcel.writeString(pin);
        parcel.writeString(bleReceiveData);
        parcel.writeString(algVersion);
        parcel.writeInt(algType);
        parcel.writeInt(deviceMeasureResult);
        parcel.writeInt(pregnant);
        parcel.writeInt(onlyWeight);
        parcel.writeString(firmware);
    }

    /**
     * Kind of reading the object holds. It is parceled as a Serializable, so constant names must
     * stay stable.
     */
    public enum SDeviceWeightType {
        RealTimeNoStableWeight, RealTimeStableWeight, RealTimeStableFat, History;
    }
}
