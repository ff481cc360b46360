/*
 * Parcelable request that pairs a DataType (field 1) with a callback binder (field 2). The
 * constructor converts the incoming binder with o000OO0O_2.OooO0O0, and writeToParcel turns it
 * back into a binder.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.internal.fitness.o000O0O0_2;
import com.google.android.gms.internal.fitness.o000OO0O_2;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzai extends AbstractSafeParcelable {
   public static final Parcelable.Creator<zzai> CREATOR = new OooO_2();
   private final DataType OooO00o;
   private final o000O0O0_2 OooO0O0;

   zzai(DataType dataType, IBinder service) {
      this.OooO00o = dataType;
      this.OooO0O0 = o000OO0O_2.OooO0O0(service);
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(dest);
      // With writeNull false, a null DataType is left out of the parcel, so the reader keeps its
      // default for field 1.
      SafeParcelWriter.writeParcelable(dest, 1, this.OooO00o, flags, false);
      IInterface serviceInterface = this.OooO0O0;
      IBinder serviceBinder;
      // A null callback yields a null binder, which writeIBinder likewise omits, instead of
      // calling asBinder on null.
      if (serviceInterface == null) {
         serviceBinder = null;
      } else {
         serviceBinder = serviceInterface.asBinder();
      }

      SafeParcelWriter.writeIBinder(dest, 2, serviceBinder, false);
      SafeParcelWriter.finishObjectHeader(dest, start);
   }
}
