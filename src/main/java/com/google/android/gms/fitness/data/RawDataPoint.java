/*
 * Stores one data point in parcelable form: start and end times in nanoseconds, an array of Value
 * entries, two int indexes for the data source and the original data source, and insert and update
 * times. The package-private constructor converts a DataPoint and resolves both sources through
 * ListUtil.indexOfOrAdd against a list shared by the caller. As a result the point holds ints
 * rather than source objects and is read together with that list. The getters expose each field,
 * and writeToParcel stores them under SafeParcel ids 1 to 7.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.fitness.ListUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.client.ObjectUtils;

import fitness.RawDataPointCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@KeepName
public final class RawDataPoint extends AbstractSafeParcelable {
   public static final Parcelable.Creator<RawDataPoint> CREATOR = new RawDataPointCreator();
   private final long OooO00o;
   private final long OooO0O0;
   private final int OooO0Oo;
   private final int OooO0o0;
   private final long OooO0o;
   private final long OooO0oO;
   private final Value[] OooO0OO;

   public RawDataPoint(long startTime, long endTime, Value[] values, int dataSourceIndex, int originalDataSourceIndex, long insertTime, long updateTime) {
      this.OooO00o = startTime;
      this.OooO0O0 = endTime;
      this.OooO0Oo = dataSourceIndex;
      this.OooO0o0 = originalDataSourceIndex;
      this.OooO0o = insertTime;
      this.OooO0oO = updateTime;
      this.OooO0OO = values;
   }

   RawDataPoint(DataPoint point, List list) {
      // Times are read in nanoseconds, so a start of 1 ms is stored here as 1000000.
      this.OooO00o = point.OooOo(TimeUnit.NANOSECONDS);
      this.OooO0O0 = point.OooOo0O(TimeUnit.NANOSECONDS);
      this.OooO0OO = point.Oooo00o();
      this.OooO0Oo = ListUtil.indexOfOrAdd(point.OooOOOO(), list);
      this.OooO0o0 = ListUtil.indexOfOrAdd(point.Oooo0(), list);
      this.OooO0o = point.Oooo0O0();
      this.OooO0oO = point.Oooo0o0();
   }

   /**
    * Returns the stored array itself, so changes a caller makes to it show up in this point.
    */
   public final Value[] OooOO0o() {
      return this.OooO0OO;
   }

   /**
    * Insert time, as given to the constructor.
    */
   public final long OooOOO() {
      return this.OooO0o;
   }

   /**
    * Update time, which equals and hashCode both ignore.
    */
   public final long OooOOOO() {
      return this.OooO0oO;
   }

   /**
    * Start time in nanoseconds.
    */
   public final long OooOOo() {
      return this.OooO00o;
   }

   /**
    * End time in nanoseconds.
    */
   public final long OooOOoo() {
      return this.OooO0O0;
   }

   /**
    * Index of the data source in the shared list.
    */
   public final int OooOo00() {
      return this.OooO0Oo;
   }

   /**
    * Index of the original data source in the same list.
    */
   public final int OooOo0O() {
      return this.OooO0o0;
   }

   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof RawDataPoint)) {
         return false;
      } else {
         RawDataPoint other = (RawDataPoint)o;
         // Equality covers both times, the values compared element by element, both indexes and
         // the insert time, but not the update time.
         return this.OooO00o == other.OooO00o
            && this.OooO0O0 == other.OooO0O0
            && Arrays.equals(this.OooO0OO, other.OooO0OO)
            && this.OooO0Oo == other.OooO0Oo
            && this.OooO0o0 == other.OooO0o0
            && this.OooO0o == other.OooO0o;
      }
   }

   public final int hashCode() {
      // Hashes only the two times, which equals also compares.
      return ObjectUtils.hash(this.OooO00o, this.OooO0O0);
   }

   public final String toString() {
      // Prints the values, then the end time before the start time, then the two indexes; a point
      // from 10 to 20 with one float value 1.0 and indexes 0 and 1 prints RawDataPoint{[1.0]@[20,
      // 10](0,1)}.
      return String.format(
         Locale.US,
         "RawDataPoint{%s@[%s, %s](%d,%d)}",
         Arrays.toString(this.OooO0OO),
         this.OooO0O0,
         this.OooO00o,
         this.OooO0Oo,
         this.OooO0o0
      );
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeLong(parcel, 1, this.OooO00o);
      SafeParcelWriter.writeLong(parcel, 2, this.OooO0O0);
      // The Value array is written as a typed array under id 3, between the two times and the two
      // indexes.
      SafeParcelWriter.writeTypedArray(parcel, 3, this.OooO0OO, flags, false);
      SafeParcelWriter.writeInt(parcel, 4, this.OooO0Oo);
      SafeParcelWriter.writeInt(parcel, 5, this.OooO0o0);
      SafeParcelWriter.writeLong(parcel, 6, this.OooO0o);
      SafeParcelWriter.writeLong(parcel, 7, this.OooO0oO);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
