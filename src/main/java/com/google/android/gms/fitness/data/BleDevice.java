/*
 * Describes a device by two strings, passed in as address and name, and two lists that are wrapped
 * read-only. The accessors return these values. equals compares the strings exactly and the lists
 * as sets. writeToParcel writes all four values under ids 1 to 4, which CREATOR (OooO0o_2) reads
 * back.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Deprecated
public class BleDevice extends AbstractSafeParcelable implements ReflectedParcelable {
    public static final Parcelable.Creator<BleDevice> CREATOR = new OooO0o_2();
    private final String OooO00o;
    private final String OooO0O0;
    private final List OooO0OO;
    private final List OooO0Oo;

    BleDevice(String address, String name, List supportedProfiles, List dataTypes) {
        this.OooO00o = address;
        this.OooO0O0 = name;
        // unmodifiableList wraps the list without copying it: callers cannot change it through
        // this object, but changes to the passed list still show. A null list throws
        // NullPointerException here.
        this.OooO0OO = Collections.unmodifiableList(supportedProfiles);
        this.OooO0Oo = Collections.unmodifiableList(dataTypes);
    }

    public String OooOO0o() {
        return this.OooO00o;
    }

    public List OooOOO() {
        return this.OooO0Oo;
    }

    public String OooOOOO() {
        return this.OooO0O0;
    }

    public List OooOOo() {
        return this.OooO0OO;
    }

    // Profiles and data types are compared without regard to order.
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BleDevice)) {
            return false;
        }
        BleDevice bleDevice = (BleDevice) obj;
        // Because the lists are compared as sets, duplicates are ignored as well, so profiles
        // ["a", "a", "b"] equal ["b", "a"].
        if (!this.OooO0O0.equals(bleDevice.OooO0O0) || !this.OooO00o.equals(bleDevice.OooO00o) || !new HashSet(this.OooO0OO).equals(new HashSet(bleDevice.OooO0OO)) || !new HashSet(this.OooO0Oo).equals(new HashSet(bleDevice.OooO0Oo))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(this.OooO0O0, this.OooO00o, this.OooO0OO, this.OooO0Oo);
    }

    @Override
    public String toString() {
        return ObjectUtils.toStringHelper(this).add("name", this.OooO0O0).add("address", this.OooO00o).add("dataTypes", this.OooO0Oo).add("supportedProfiles", this.OooO0OO).toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, OooOO0o(), false);
        SafeParcelWriter.writeString(parcel, 2, OooOOOO(), false);
        // Profiles are written as plain strings, while data types go through writeTypedList, so
        // every data type entry must be Parcelable.
        SafeParcelWriter.writeStringList(parcel, 3, OooOOo(), false);
        SafeParcelWriter.writeTypedList(parcel, 4, OooOOO(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
