/*
 * Pairs a Status with a single DataSet and parcels the status as field 1 and the data set as field
 * 2, so DailyTotalResultCreator can rebuild it. The constructor is package-private, so instances
 * are made by that creator or by other code in this package.
 */
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSet;

import com.google.android.gms.common.api.Result;

import app.client.ObjectUtils;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DailyTotalResult extends AbstractSafeParcelable implements Result {

    public static final Parcelable.Creator<DailyTotalResult>
            CREATOR = new DailyTotalResultCreator();

    private final Status status;
    private final DataSet dataSet;

    DailyTotalResult(final Status status, final DataSet dataSet) {
        this.status = status;
        this.dataSet = dataSet;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public DataSet getDataSet() {
        return dataSet;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DailyTotalResult)) {
            return false;
        }
        DailyTotalResult that = (DailyTotalResult)o;
        // This side needs a non-null status because status.equals is called directly. dataSet is
        // compared through ObjectUtils.equal.
        return status.equals(that.status) && ObjectUtils.equal(dataSet, that.dataSet);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(status, dataSet);
    }

    @Override
    public String toString() {
        return ObjectUtils.toStringHelper(this)
                .add("status", status)
                .add("dataPoint", dataSet)
                .toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, getStatus(), flags, false);
        SafeParcelWriter.writeParcelable(dest, 2, getDataSet(), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
