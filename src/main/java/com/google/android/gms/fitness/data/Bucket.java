/*
 * Groups a time range, a Session, an activity value, a list of DataSet objects, a bucket type and
 * a flag, and parcels them under ids 1 to 7. It is built either directly or from a RawBucket,
 * whose raw data sets are turned into DataSet objects that all share one extra list. Times are
 * held in milliseconds and converted through TimeUnit when read. OooOo combines the stored flag
 * with each data set's OooOoO, and writeToParcel writes that combined value.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class Bucket extends AbstractSafeParcelable implements ReflectedParcelable {
    public static final Parcelable.Creator<Bucket> CREATOR = new OooO_2();
    /**
     * The start and end times are in milliseconds, which the TimeUnit accessors assume when they
     * convert.
     */
    private final long OooO00o;
    private final long OooO0O0;
    private final Session OooO0OO;
    private final int OooO0Oo;
    private final List OooO0o0;
    private final int OooO0o;
    private boolean OooO0oO;

    Bucket(long startTime, long endTime, Session session, int activity, List dataSets, int bucketType, boolean serverHasMoreData) {
        this.OooO00o = startTime;
        this.OooO0O0 = endTime;
        this.OooO0OO = session;
        this.OooO0Oo = activity;
        this.OooO0o0 = dataSets;
        this.OooO0o = bucketType;
        this.OooO0oO = serverHasMoreData;
    }

    public Bucket(RawBucket rawBucket, List list) {
        // Copies each RawBucket field one to one and converts only its raw data sets.
        this(rawBucket.OooO00o, rawBucket.OooO0O0, rawBucket.OooO0OO, rawBucket.OooO0Oo, toDataSets(rawBucket.OooO0o0, list), rawBucket.OooO0o, rawBucket.OooO0oO);
    }

    private static List toDataSets(Collection collection, List list) {
        // The result is presized to the input count. Each RawDataSet yields one DataSet in the
        // same order, all built with the same list. Any element that is not a RawDataSet throws
        // ClassCastException in the loop.
        List result = new ArrayList(collection.size());
        for (RawDataSet dataSet : (Collection<RawDataSet>) collection) {
            result.add(new DataSet(dataSet, list));
        }
        return result;
    }

    // Name of a bucket type, as shown by toString.
    public static String OooOo00(int i) {
        // Values 0 to 5 each map to a name; any other value, such as 6 or -1, gives "bug".
        if (i == 0) {
            return "none";
        } else if (i == 1) {
            return "time";
        } else {
            if (i == 2) {
                return "session";
            }
            if (i == 3) {
                return "type";
            }
            if (i == 4) {
                return "segment";
            }
            if (i != 5) {
                return "bug";
            }
            return "intervals";
        }
    }

    public int OooOO0o() {
        return this.OooO0o;
    }

    public List OooOOO() {
        return this.OooO0o0;
    }

    public long OooOOOO(TimeUnit timeUnit) {
        // TimeUnit.convert truncates, so an end time of 90000 ms read in TimeUnit.MINUTES gives 1.
        return timeUnit.convert(this.OooO0O0, TimeUnit.MILLISECONDS);
    }

    public Session OooOOo() {
        return this.OooO0OO;
    }

    public long OooOOoo(TimeUnit timeUnit) {
        return timeUnit.convert(this.OooO00o, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns true at once if the stored flag is set. Otherwise it stops at the first data set
     * whose OooOoO is true. An empty list with the flag false gives false.
     */
    public final boolean OooOo() {
        if (this.OooO0oO) {
            return true;
        }
        for (DataSet dataSet : (List<DataSet>) this.OooO0o0) {
            if (dataSet.OooOoO()) {
                return true;
            }
        }
        return false;
    }

    public final int OooOo0O() {
        return this.OooO0Oo;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Bucket)) {
            return false;
        }
        Bucket bucket = (Bucket) obj;
        long startTime = this.OooO00o;
        long otherStartTime = bucket.OooO00o;
        // The session plays no part in the comparison; every other field does.
        if (startTime != otherStartTime || this.OooO0O0 != bucket.OooO0O0 || this.OooO0Oo != bucket.OooO0Oo || !ObjectUtils.equal(this.OooO0o0, bucket.OooO0o0) || this.OooO0o != bucket.OooO0o || this.OooO0oO != bucket.OooO0oO) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only a subset of the fields that equals compares, so buckets that are equal still
        // get equal hashes.
        return ObjectUtils.hash(Long.valueOf(this.OooO00o), Long.valueOf(this.OooO0O0), Integer.valueOf(this.OooO0Oo), Integer.valueOf(this.OooO0o));
    }

    @Override
    public String toString() {
        // The bucket type is shown by its name from OooOo00, not as a number.
        return ObjectUtils.toStringHelper(this).add("startTime", Long.valueOf(this.OooO00o)).add("endTime", Long.valueOf(this.OooO0O0)).add("activity", Integer.valueOf(this.OooO0Oo)).add("dataSets", this.OooO0o0).add("bucketType", OooOo00(this.OooO0o)).add("serverHasMoreData", Boolean.valueOf(this.OooO0oO)).toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, this.OooO00o);
        SafeParcelWriter.writeLong(parcel, 2, this.OooO0O0);
        // With false, a null session is left out of the parcel instead of being written as null.
        SafeParcelWriter.writeParcelable(parcel, 3, OooOOo(), flags, false);
        SafeParcelWriter.writeInt(parcel, 4, this.OooO0Oo);
        SafeParcelWriter.writeTypedList(parcel, 5, OooOOO(), false);
        SafeParcelWriter.writeInt(parcel, 6, OooOO0o());
        // Writes the result of OooOo(), not the stored flag alone, so id 7 is true when any data
        // set reports true.
        SafeParcelWriter.writeBoolean(parcel, 7, OooOo());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
