/*
 * Base class for the impedance records: it carries one encryption marker and the Parcelable
 * plumbing that writes and reads that marker as a single int.
 */
package com.drarebex.weight.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SWeightHtBaseImpedance implements Parcelable {

    public static final int ENCRYPT_FALSE = 0;
    public static final int ENCRYPT_TRUE = 1;
    /**
     * Starts as ENCRYPT_TRUE, so an object made with the no-argument constructor reports 1 until
     * setEncrypt changes it.
     */
    private int isEncrypt = ENCRYPT_TRUE;

    protected SWeightHtBaseImpedance(Parcel in) {
        this.isEncrypt = in.readInt();
    }

    public SWeightHtBaseImpedance() {
    }


    /**
     * Returns the int marker rather than a boolean; callers compare it with ENCRYPT_FALSE or
     * ENCRYPT_TRUE.
     */
    public int isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(int encrypt) {
        isEncrypt = encrypt;
    }


    @Override
    public String toString() {
        return "SWeightHtBaseImpedance{" +
                "isEncrypt=" + isEncrypt +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isEncrypt);
    }

    public static final Creator<SWeightHtBaseImpedance> CREATOR = new Creator<SWeightHtBaseImpedance>() {
        @Override
        public SWeightHtBaseImpedance createFromParcel(Parcel in) {
            return new SWeightHtBaseImpedance(in);
        }

        @Override
        public SWeightHtBaseImpedance[] newArray(int size) {
            return new SWeightHtBaseImpedance[size];
        }
    };

    /**
     * Reads the same single int that writeToParcel writes, but into an existing object. A subclass
     * that calls it first reads its own fields after it.
     */
    public void readFromParcel(Parcel in) {
        this.isEncrypt = in.readInt();
    }
}
