/*
 * Wraps a Status and one DataType and parcels them as field 1 and field 3, with no field 2
 * written, so the CREATOR must read those same ids. equals and hashCode cover both values, and
 * toString prints both.
 */
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataType;

import com.google.android.gms.common.api.Result;

import app.client.ObjectUtils;

import app.fitness.result.DataTypeResultCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Deprecated
public class DataTypeResult extends AbstractSafeParcelable implements Result {

    public static final Parcelable.Creator<DataTypeResult> CREATOR = new DataTypeResultCreator();

    private final Status status;
    private final DataType dataType;

    public DataTypeResult(final Status status, final DataType dataType) {
        this.status = status;
        this.dataType = dataType;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public DataType getDataType() {
        return dataType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataTypeResult)) {
            return false;
        }
        final DataTypeResult that = (DataTypeResult)o;
        // status.equals is called on this object's status, so a null status throws. dataType is
        // compared through ObjectUtils.equal.
        return status.equals(that.status) && ObjectUtils.equal(dataType, that.dataType);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(status, dataType);
    }

    @Override
    public String toString() {
        return ObjectUtils.toStringHelper(this)
                     .add("status", status)
                     .add("dataType", dataType)
                     .toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        final int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, getStatus(), flags, false);
        // The DataType goes under id 3, not 2, so a reader looking for it under 2 would not find
        // it.
        SafeParcelWriter.writeParcelable(dest, 3, getDataType(), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
