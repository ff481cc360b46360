/*
 * Holds a Status with a list of DataSources, writing the sources as field 1 and the status as
 * field 2 so the CREATOR can read them back. The list is stored as a read-only view, and equality
 * and hashing use both the status and the list.
 */
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;

import java.util.Collections;
import java.util.List;

import com.google.android.gms.common.api.Result;

import app.client.ObjectUtils;

import app.fitness.result.DataSourcesResultCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DataSourcesResult extends AbstractSafeParcelable implements Result {

    public static final Parcelable.Creator<DataSourcesResult> CREATOR = new DataSourcesResultCreator();

    private final List<DataSource> dataSources;
    private final Status status;

    public DataSourcesResult(final List<DataSource> dataSources, final Status status) {
        // Collections.unmodifiableList wraps without copying, so changes made through the caller's
        // own reference still show through getDataSources. A null list throws
        // NullPointerException.
        this.dataSources = Collections.unmodifiableList(dataSources);
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public List<DataSource> getDataSources() {
        return dataSources;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataSourcesResult)) {
            return false;
        }
        final DataSourcesResult that = (DataSourcesResult)o;
        // A null status on this object would throw on status.equals, so callers must supply one.
        // The list is compared through ObjectUtils.equal.
        return status.equals(that.status) && ObjectUtils.equal(dataSources, that.dataSources);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(status, dataSources);
    }

    @Override
    public String toString() {
        return ObjectUtils.toStringHelper(this)
                     .add("status", status)
                     .add("dataSources", dataSources)
                     .toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        final int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        // The reader matches on these ids, so 1 for the list and 2 for the status must stay the
        // same on both sides.
        SafeParcelWriter.writeTypedList(dest, 1, getDataSources(), false);
        SafeParcelWriter.writeParcelable(dest, 2, getStatus(), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
