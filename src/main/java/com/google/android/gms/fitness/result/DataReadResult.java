/*
 * Holds the result of a data read: a Status, DataSets, Buckets, the DataSource list they refer to,
 * and a batch count. Over a Parcel the data sets and buckets travel in raw form, and each side
 * converts them with the same dataSources list. The constructor turns RawDataSet and RawBucket
 * into DataSet and Bucket, and writeToParcel turns them back before writing. DataReadResultCreator
 * reads the fields written here and passes them to the constructor.
 */
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.RawBucket;
import com.google.android.gms.fitness.data.RawDataSet;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.api.Result;

import app.client.ObjectUtils;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DataReadResult extends AbstractSafeParcelable implements Result {

    public static final Parcelable.Creator<DataReadResult>
            CREATOR = new DataReadResultCreator();

    private final List<DataSet> dataSets;
    private final Status status;
    private final List<Bucket> buckets;
    private final List<DataSource> dataSources;

    /**
     * batchCount is carried through the parcel as field 5 and takes no part in equals, hashCode or
     * toString.
     */
    private int batchCount;

    /**
     * rawDataSets and rawBuckets must be non-null because their size() is read at once.
     * DataReadResultCreator always supplies lists, which are empty when the parcel lacks the
     * field.
     */
    DataReadResult(
            final List<RawDataSet> rawDataSets, final Status status, final List<RawBucket> rawBuckets,
            final int batchCount, final List<DataSource> dataSources) {
        this.status = status;
        this.batchCount = batchCount;
        this.dataSources = dataSources;

        this.dataSets = new ArrayList<DataSet>(rawDataSets.size());
        for (final RawDataSet rawDataSet : rawDataSets) {
            // Each raw entry is converted together with the shared dataSources list, the same list
            // writeToParcel later uses to convert back.
            this.dataSets.add(new DataSet(rawDataSet, dataSources));
        }

        this.buckets = new ArrayList<Bucket>(rawBuckets.size());
        for (final RawBucket rawBucket : rawBuckets) {
            this.buckets.add(new Bucket(rawBucket, dataSources));
        }
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataReadResult)) {
            return false;
        }
        final DataReadResult that = (DataReadResult)o;
                // Only status, dataSets and buckets are compared; dataSources and batchCount are
                // ignored. status must be non-null on this side.
                return status.equals(that.status) &&
                       ObjectUtils.equal(dataSets, that.dataSets) &&
                       ObjectUtils.equal(buckets, that.buckets);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(status, dataSets, buckets);
    }

    @Override
    public String toString() {
        ObjectUtils.ToStringHelper helper = ObjectUtils.toStringHelper(this)
                .add("status", status);
        // Large collections are summarised by their size only
        if (dataSets.size() > 5) {
            helper = helper.add("dataSets", dataSets.size() + " data sets");
        } else {
            helper = helper.add("dataSets", dataSets);
        }
        if (buckets.size() > 5) {
            helper = helper.add("buckets", buckets.size() + " buckets");
        } else {
            helper = helper.add("buckets", buckets);
        }
        return helper.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        final int headerPosition = SafeParcelWriter.beginObjectHeader(dest);

        // The raw lists are rebuilt from the current DataSets and Buckets on every write. They use
        // the same dataSources that the reading side passes back to the constructor, so field 6
        // must travel with fields 1 and 3.
        final List<RawDataSet> rawDataSets = new ArrayList<RawDataSet>(dataSets.size());
        for (final DataSet dataSet : dataSets) {
            rawDataSets.add(new RawDataSet(dataSet, dataSources));
        }
        SafeParcelWriter.writeList(dest, 1, rawDataSets, false);
        SafeParcelWriter.writeParcelable(dest, 2, getStatus(), flags, false);
        final List<RawBucket> rawBuckets = new ArrayList<RawBucket>(buckets.size());
        for (final Bucket bucket : buckets) {
            rawBuckets.add(new RawBucket(bucket, dataSources));
        }
        SafeParcelWriter.writeList(dest, 3, rawBuckets, false);
        SafeParcelWriter.writeInt(dest, 5, batchCount);
        SafeParcelWriter.writeTypedList(dest, 6, dataSources, false);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
