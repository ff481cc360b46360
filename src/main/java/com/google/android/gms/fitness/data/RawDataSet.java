/*
 * Holds one data set in parcelable form: an int index for its data source, its list of data points
 * and a partial flag. Converting from a DataSet passes the caller's shared list both to the
 * DataSet for its points and to ListUtil.indexOfOrAdd for the source index, so the source is held
 * as an int tied to that list. writeToParcel uses SafeParcel ids 1, 3 and 4.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.fitness.ListUtil;

import java.util.List;

import app.client.ObjectUtils;

import app.fitness.data.RawDataSetCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@KeepName
public final class RawDataSet extends AbstractSafeParcelable {
   public static final Parcelable.Creator<RawDataSet> CREATOR = new RawDataSetCreator();
   public final int OooO00o;
   public final List OooO0O0;
   public final boolean OooO0OO;

   public RawDataSet(int dataSourceIndex, List dataPoints, boolean partial) {
      this.OooO00o = dataSourceIndex;
      this.OooO0O0 = dataPoints;
      this.OooO0OO = partial;
   }

   public RawDataSet(DataSet dataSet, List list) {
      // The shared list is passed to the DataSet here and again to ListUtil below, so both work
      // against one list.
      this.OooO0O0 = dataSet.OooOo0O(list);
      this.OooO0OO = dataSet.OooOoO();
      this.OooO00o = ListUtil.indexOfOrAdd(dataSet.OooOo00(), list);
   }

   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof RawDataSet)) {
         return false;
      } else {
         RawDataSet other = (RawDataSet)o;
         return this.OooO00o == other.OooO00o
            && this.OooO0OO == other.OooO0OO
            && ObjectUtils.equal(this.OooO0O0, other.OooO0O0);
      }
   }

   /**
    * Hashes only the source index, which equals also compares.
    */
   public final int hashCode() {
      return ObjectUtils.hash(this.OooO00o);
   }

   public final String toString() {
      return String.format("RawDataSet{%s@[%s]}", this.OooO00o, this.OooO0O0);
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeInt(parcel, 1, this.OooO00o);
      // Points go under id 3 and the flag under id 4; no id 2 is written, and the reader must
      // match these ids.
      SafeParcelWriter.writeTypedList(parcel, 3, this.OooO0O0, false);
      SafeParcelWriter.writeBoolean(parcel, 4, this.OooO0OO);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
