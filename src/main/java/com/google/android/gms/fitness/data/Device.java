/*
 * Describes one hardware device by manufacturer, model, uid and two integer type codes, checked at
 * construction and written to a Parcel by SafeParcelWriter. getKey joins the three strings into
 * one colon-separated key, and toString builds on it. Equality covers all five fields while the
 * hash covers four.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.Preconditions;
import app.fitness.data.DeviceCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class Device extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Device> CREATOR = new DeviceCreator();
    private final String manufacturer;
    private final String model;
    private final String uid;
    private final int type;
    private final int secondaryType;

    /**
     * A null manufacturer or model throws NullPointerException through Preconditions.checkNotNull,
     * and a null uid throws IllegalStateException, so getKey and the getters always see non-null
     * strings. Here i is the type and i2 the secondary type.
     */
    public Device(String manufacturer, String model, String uid, int i, int i2) {
        this.manufacturer = (String) Preconditions.checkNotNull(manufacturer);
        this.model = (String) Preconditions.checkNotNull(model);
        if (uid == null) {
            throw new IllegalStateException("Device UID is null.");
        }
        this.uid = uid;
        this.type = i;
        this.secondaryType = i2;
    }

    public final String getManufacturer() {
        return this.manufacturer;
    }

    public final String getModel() {
        return this.model;
    }

    /**
     * For manufacturer "m1", model "x" and uid "42" this returns "m1:x:42"; colons inside a part
     * are not escaped.
     */
    final String getKey() {
        return String.format("%s:%s:%s", this.manufacturer, this.model, this.uid);
    }

    public final int getType() {
        return this.type;
    }

    public final String getUid() {
        return this.uid;
    }

    public final boolean equals(Object odj) {
        if (odj == this) {
            return true;
        }
        if (!(odj instanceof Device)) {
            return false;
        }
        Device device = (Device) odj;
        return ObjectUtils.equal(this.manufacturer, device.manufacturer) &&
                ObjectUtils.equal(this.model, device.model) &&
                ObjectUtils.equal(this.uid, device.uid) &&
                this.type == device.type &&
                this.secondaryType == device.secondaryType;
    }

    /**
     * secondaryType is left out, which still keeps the hash consistent with equals: devices that
     * differ only there are unequal but share a hash.
     */
    public final int hashCode() {
        return ObjectUtils.hash(this.manufacturer, this.model, this.uid, Integer.valueOf(this.type));
    }

    public final String toString() {
        // getKey fills only the first of the three %s slots, so type and secondaryType follow it
        // with colons: type 1 and secondaryType 0 give "Device{m1:x:42:1:0}".
        return String.format("Device{%s:%s:%s}", new Object[]{getKey(), Integer.valueOf(this.type), Integer.valueOf(this.secondaryType)});
    }

    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, getManufacturer(), false);
        SafeParcelWriter.writeString(parcel, 2, getModel(), false);
        // Id 3 is never written; the strings go under ids 1, 2 and 4 and the two type codes under
        // 5 and 6.
        SafeParcelWriter.writeString(parcel, 4, getUid(), false);
        SafeParcelWriter.writeInt(parcel, 5, getType());
        SafeParcelWriter.writeInt(parcel, 6, this.secondaryType);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
