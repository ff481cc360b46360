/*
 * Holds twenty public numeric fields and passes them between Android components as a Parcelable.
 * The fields fall into ten longs (names ending EnCode) and ten floats (names ending DeCode). Each
 * group has one field per name suffix (LeftArm, RightArm, LeftLeg, RightLeg and Trunk) at both the
 * 20Khz and the 100Khz tag. writeToParcel writes the fields in a fixed sequence, and the Parcel
 * constructor, called through CREATOR, must read them back in the same sequence. Adding, removing
 * or reordering a field therefore means changing both methods in step, or each later value is read
 * into the wrong field.
 */
package com.drarebex.weight.analysis.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SWeightAnalysisHtImpedance implements Parcelable {

    /**
     * The ten long fields come first in the parcel layout, 20Khz group before 100Khz group.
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
     * The ten float fields follow all ten longs in the parcel layout.
     */
    public float bhZ20KhzLeftArmDeCode;

    public float bhZ20KhzRightArmDeCode;

    public float bhZ20KhzLeftLegDeCode;

    public float bhZ20KhzRightLegDeCode;

    public float bhZ20KhzTrunkDeCode;

    /**
     * In this 100Khz float group RightArm is declared before LeftArm, and RightLeg before LeftLeg.
     * The parcel code keeps that same order.
     */
    public float bhZ100KhzRightArmDeCode;

    public float bhZ100KhzLeftArmDeCode;

    public float bhZ100KhzRightLegDeCode;

    public float bhZ100KhzLeftLegDeCode;

    public float bhZ100KhzTrunkDeCode;

    /**
     * Leaves every field at zero, for callers that fill the public fields directly.
     */
    public SWeightAnalysisHtImpedance() {
    }

    /**
     * Reads values strictly by position, because a Parcel keeps no field names. For example, the
     * 11th value read is the first float, bhZ20KhzLeftArmDeCode, because ten longs come before it.
     */
    public SWeightAnalysisHtImpedance(Parcel in) {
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
        // Right arm is read before left arm here. This matches the write order in writeToParcel,
        // so swapping these lines on one side only would exchange the two values.
        bhZ100KhzRightArmDeCode = in.readFloat();
        bhZ100KhzLeftArmDeCode = in.readFloat();
        bhZ100KhzRightLegDeCode = in.readFloat();
        bhZ100KhzLeftLegDeCode = in.readFloat();
        bhZ100KhzTrunkDeCode = in.readFloat();
    }

    /**
     * Android uses this to rebuild instances and typed arrays when unparcelling; the Parcelable
     * contract needs it to be public static final and named CREATOR.
     */
    public static final Creator<SWeightAnalysisHtImpedance> CREATOR = new Creator<SWeightAnalysisHtImpedance>() {
        @Override
        public SWeightAnalysisHtImpedance createFromParcel(Parcel in) {
            return new SWeightAnalysisHtImpedance(in);
        }

        @Override
        public SWeightAnalysisHtImpedance[] newArray(int size) {
            return new SWeightAnalysisHtImpedance[size];
        }
    };

    /**
     * Returns 0 because there are no file descriptors among the fields.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SWeightAnalysisHtImpedance{" +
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
                ", bhZ20KhzLeftArmDeCode=" + bhZ20KhzLeftArmDeCode +
                ", bhZ20KhzRightArmDeCode=" + bhZ20KhzRightArmDeCode +
                ", bhZ20KhzLeftLegDeCode=" + bhZ20KhzLeftLegDeCode +
                ", bhZ20KhzRightLegDeCode=" + bhZ20KhzRightLegDeCode +
                ", bhZ20KhzTrunkDeCode=" + bhZ20KhzTrunkDeCode +
                ", bhZ100KhzRightArmDeCode=" + bhZ100KhzRightArmDeCode +
                ", bhZ100KhzLeftArmDeCode=" + bhZ100KhzLeftArmDeCode +
                ", bhZ100KhzRightLegDeCode=" + bhZ100KhzRightLegDeCode +
                ", bhZ100KhzLeftLegDeCode=" + bhZ100KhzLeftLegDeCode +
                ", bhZ100KhzTrunkDeCode=" + bhZ100KhzTrunkDeCode +
                '}';
    }

    /**
     * Writes ten longs, then ten floats; the Parcel constructor reads them back in this exact
     * sequence.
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
        // RightArm before LeftArm, matching the read order in the Parcel constructor.
        dest.writeFloat(bhZ100KhzRightArmDeCode);
        dest.writeFloat(bhZ100KhzLeftArmDeCode);
        dest.writeFloat(bhZ100KhzRightLegDeCode);
        dest.writeFloat(bhZ100KhzLeftLegDeCode);
        dest.writeFloat(bhZ100KhzTrunkDeCode);
    }
}
