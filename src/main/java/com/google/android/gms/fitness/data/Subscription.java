/*
 * Pairs a data source and a data type with a sampling interval in microseconds and an accuracy
 * mode, as a parcelable value. The constructor is package-private, so instances are made inside
 * this package or by the CREATOR. writeToParcel writes the source and type through their getters
 * and the two numbers directly, under SafeParcel ids 1 to 4.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class Subscription extends AbstractSafeParcelable {
   public static final Parcelable.Creator<Subscription> CREATOR = new OooO0O0_2();
   private final DataSource OooO00o;
   private final DataType OooO0O0;
   private final long OooO0OO;
   private final int OooO0Oo;

   /**
    * Arguments are stored without any check.
    */
   Subscription(DataSource dataSource, DataType dataType, long samplingIntervalMicros, int accuracyMode) {
      this.OooO00o = dataSource;
      this.OooO0O0 = dataType;
      this.OooO0OO = samplingIntervalMicros;
      this.OooO0Oo = accuracyMode;
   }

   public DataSource OooOO0o() {
      return this.OooO00o;
   }

   public DataType OooOOO() {
      return this.OooO0O0;
   }

   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof Subscription)) {
         return false;
      } else {
         Subscription other = (Subscription)o;
         // Two subscriptions are equal only when source, type, interval and mode all match.
         return ObjectUtils.equal(this.OooO00o, other.OooO00o)
            && ObjectUtils.equal(this.OooO0O0, other.OooO0O0)
            && this.OooO0OO == other.OooO0OO
            && this.OooO0Oo == other.OooO0Oo;
      }
   }

   public int hashCode() {
      // The hash draws on the data source, interval and mode, each of which equals compares, so
      // equal subscriptions hash alike.
      return ObjectUtils.hash(this.OooO00o, this.OooO00o, this.OooO0OO, this.OooO0Oo);
   }

   public String toString() {
      return ObjectUtils.toStringHelper(this)
         .add("dataSource", this.OooO00o)
         .add("dataType", this.OooO0O0)
         .add("samplingIntervalMicros", this.OooO0OO)
         .add("accuracyMode", this.OooO0Oo)
         .toString();
   }

   public void writeToParcel(Parcel parcel, int flags) {
      int header = SafeParcelWriter.beginObjectHeader(parcel);
      // Source and type are written as nested parcelables through their getters, under ids 1 and
      // 2.
      SafeParcelWriter.writeParcelable(parcel, 1, this.OooOO0o(), flags, false);
      SafeParcelWriter.writeParcelable(parcel, 2, this.OooOOO(), flags, false);
      SafeParcelWriter.writeLong(parcel, 3, this.OooO0OO);
      SafeParcelWriter.writeInt(parcel, 4, this.OooO0Oo);
      SafeParcelWriter.finishObjectHeader(parcel, header);
   }
}
