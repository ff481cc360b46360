/*
 * Holds a Status and a bleDevices list behind a read-only view, and sends both across a Parcel as
 * field 1 (the list) and field 2 (the status) for the CREATOR to read back. equals and hashCode
 * both use the status and the list, so two results with the same status and equal lists match.
 */
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Collections;
import java.util.List;

import com.google.android.gms.common.api.Result;

import app.client.ObjectUtils;

import app.fitness.result.BleDevicesResultCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Deprecated
public class BleDevicesResult extends AbstractSafeParcelable implements Result {

    public static final Parcelable.Creator<BleDevicesResult> CREATOR = new BleDevicesResultCreator();

    private final List bleDevices;
    private final Status status;

    public BleDevicesResult(final List bleDevices, final Status status) {
        // Wrapping in Collections.unmodifiableList makes getBleDevices hand out a read-only view.
        // A null list throws NullPointerException here, so callers must pass a list, even an empty
        // one.
        this.bleDevices = Collections.unmodifiableList(bleDevices);
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public List getBleDevices() {
        return bleDevices;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BleDevicesResult)) {
            return false;
        }
        final BleDevicesResult that = (BleDevicesResult)o;
        // status is dereferenced directly, so equals needs a non-null status on this object. The
        // list comparison goes through ObjectUtils.equal.
        return status.equals(that.status) && ObjectUtils.equal(bleDevices, that.bleDevices);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(status, bleDevices);
    }

    @Override
    public String toString() {
        return ObjectUtils.toStringHelper(this)
                     .add("status", status)
                     .add("bleDevices", bleDevices)
                     .toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        final int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 1, getBleDevices(), false);
        SafeParcelWriter.writeParcelable(dest, 2, getStatus(), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
