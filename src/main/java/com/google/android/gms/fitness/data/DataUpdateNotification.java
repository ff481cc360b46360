/*
 * Holds one data update as a start and end time in nanoseconds, an integer operation type, and the
 * DataSource and DataType involved, and writes it into an Android Parcel through SafeParcelWriter.
 * Equality, hashing and toString all read the same five fields, so two notifications built from
 * equal values behave alike as map keys. CREATOR is the Parcelable.Creator registered for
 * rebuilding instances from a parcel.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.client.ObjectUtils;
import app.fitness.data.DataUpdateNotificationCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DataUpdateNotification extends AbstractSafeParcelable {
    private final long updateStartTimeNanos;
    private final long updateEndTimeNanos;
    private final int operationType;
    private final DataSource dataSource;
    private final DataType dataType;
    public static final Parcelable.Creator<DataUpdateNotification> CREATOR = new DataUpdateNotificationCreator();

    /**
     * Stores the arguments as given: j is the update start, j2 the update end and i the operation
     * type. Nothing checks that j is not after j2, and dataSource or dataType may be null here.
     */
    public DataUpdateNotification(long j, long j2, int i, DataSource dataSource, DataType dataType) {
        this.updateStartTimeNanos = j;
        this.updateEndTimeNanos = j2;
        this.operationType = i;
        this.dataSource = dataSource;
        this.dataType = dataType;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataType;
    }

    public int getOperationType() {
        return operationType;
    }

    /**
     * The primitives are compared first, so mismatched times return false before the object
     * comparisons run. The test uses instanceof on a non-final class, so a subclass instance can
     * compare equal.
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof DataUpdateNotification)) {
            return false;
        }
        DataUpdateNotification dataUpdateNotification = (DataUpdateNotification) object;
        return this.updateStartTimeNanos == dataUpdateNotification.updateStartTimeNanos &&
                this.updateEndTimeNanos == dataUpdateNotification.updateEndTimeNanos &&
                this.operationType == dataUpdateNotification.operationType &&
                ObjectUtils.equal(this.dataSource, dataUpdateNotification.dataSource) &&
                ObjectUtils.equal(this.dataType, dataUpdateNotification.dataType);
    }

    public int hashCode() {
        return ObjectUtils.hash(Long.valueOf(this.updateStartTimeNanos), Long.valueOf(this.updateEndTimeNanos), Integer.valueOf(this.operationType), this.dataSource, this.dataType);
    }

    public String toString() {
        return ObjectUtils.toStringHelper(this).add("updateStartTimeNanos", Long.valueOf(this.updateStartTimeNanos)).
                add("updateEndTimeNanos", Long.valueOf(this.updateEndTimeNanos)).add("operationType", Integer.valueOf(this.operationType)).
                add("dataSource", this.dataSource).add("dataType", this.dataType).toString();
    }

    /**
     * beginObjectHeader records where the object starts so finishObjectHeader can fill in its
     * total size once every field is written. Field ids 1 to 5 follow declaration order, and
     * because false is passed for the two parcelables, a null source or type is left out rather
     * than written as a null entry.
     */
    public void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, this.updateStartTimeNanos);
        SafeParcelWriter.writeLong(parcel, 2, this.updateEndTimeNanos);
        SafeParcelWriter.writeInt(parcel, 3, getOperationType());
        SafeParcelWriter.writeParcelable(parcel, 4, getDataSource(), i, false);
        SafeParcelWriter.writeParcelable(parcel, 5, getDataType(), i, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
