/*
 * Holds one bucket of fitness data in a flat, parcelable form: a time range, an optional session,
 * an activity, a bucket type, a flag for more data on the server, and a list of RawDataSet
 * entries. The second constructor builds it from a Bucket. It turns each DataSet into a RawDataSet
 * and hands every one of them the same caller-supplied list, which RawDataSet passes to
 * ListUtil.indexOfOrAdd, keeping the int it returns. writeToParcel stores the seven fields under
 * SafeParcel ids 1 to 7, and the CREATOR must read them back under the same ids.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.client.ObjectUtils;

import fitness.UnitFormatter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@KeepName
public final class RawBucket extends AbstractSafeParcelable {
   /**
    * Rebuilds instances from a Parcel, so it has to agree with the field ids written in
    * writeToParcel.
    */
   public static final Parcelable.Creator<RawBucket> CREATOR = new UnitFormatter();
   /**
    * The fields hold, in order, start time, end time, session, activity, data sets, bucket type
    * and the more-data flag, matching the parameters of the first constructor.
    */
   public final long OooO00o;
   public final long OooO0O0;
   public final Session OooO0OO;
   public final int OooO0Oo;
   public final List OooO0o0;
   public final int OooO0o;
   public final boolean OooO0oO;

   /**
    * Stores the arguments as given; the data set list is kept by reference, not copied.
    */
   public RawBucket(long startTime, long endTime, Session session, int activity, List dataSets, int bucketType, boolean serverHasMoreData) {
      this.OooO00o = startTime;
      this.OooO0O0 = endTime;
      this.OooO0OO = session;
      this.OooO0Oo = activity;
      this.OooO0o0 = dataSets;
      this.OooO0o = bucketType;
      this.OooO0oO = serverHasMoreData;
   }

   public RawBucket(Bucket bucket, List list) {
      // Both times are stored in milliseconds, whereas RawDataPoint keeps its times in
      // nanoseconds.
      this.OooO00o = bucket.OooOOoo(TimeUnit.MILLISECONDS);
      this.OooO0O0 = bucket.OooOOOO(TimeUnit.MILLISECONDS);
      this.OooO0OO = bucket.OooOOo();
      this.OooO0Oo = bucket.OooOo0O();
      this.OooO0o = bucket.OooOO0o();
      this.OooO0oO = bucket.OooOo();
      List bucketDataSets = bucket.OooOOO();
      // The new list is sized to the source and filled in the same order as the bucket's data
      // sets.
      this.OooO0o0 = new ArrayList(bucketDataSets.size());

      for(DataSet dataSet : (List<DataSet>)bucketDataSets) {
         this.OooO0o0.add(new RawDataSet(dataSet, list));
      }

   }

   /**
    * Equality checks every field except the session.
    */
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof RawBucket)) {
         return false;
      } else {
         RawBucket other = (RawBucket)o;
         return this.OooO00o == other.OooO00o
            && this.OooO0O0 == other.OooO0O0
            && this.OooO0Oo == other.OooO0Oo
            && ObjectUtils.equal(this.OooO0o0, other.OooO0o0)
            && this.OooO0o == other.OooO0o
            && this.OooO0oO == other.OooO0oO;
      }
   }

   public final int hashCode() {
      // Only start, end and bucket type feed the hash, and all three are also compared in equals,
      // so equal buckets hash alike.
      return ObjectUtils.hash(this.OooO00o, this.OooO0O0, this.OooO0o);
   }

   public final String toString() {
      return ObjectUtils.toStringHelper(this)
         .add("startTime", this.OooO00o)
         .add("endTime", this.OooO0O0)
         .add("activity", this.OooO0Oo)
         .add("dataSets", this.OooO0o0)
         .add("bucketType", this.OooO0o)
         .add("serverHasMoreData", this.OooO0oO)
         .toString();
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeLong(parcel, 1, this.OooO00o);
      SafeParcelWriter.writeLong(parcel, 2, this.OooO0O0);
      SafeParcelWriter.writeParcelable(parcel, 3, this.OooO0OO, flags, false);
      SafeParcelWriter.writeInt(parcel, 4, this.OooO0Oo);
      // Data sets are written as a typed list under id 5, between activity and bucket type.
      SafeParcelWriter.writeTypedList(parcel, 5, this.OooO0o0, false);
      SafeParcelWriter.writeInt(parcel, 6, this.OooO0o);
      SafeParcelWriter.writeBoolean(parcel, 7, this.OooO0oO);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
