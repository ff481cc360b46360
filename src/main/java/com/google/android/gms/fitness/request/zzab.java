/*
 * Parcelable request that carries only a callback binder, written as field 1. Its Creator is
 * OooO00o_2, and toString returns a fixed label with no field values.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.fitness.StatusCallbackStub;
import com.google.android.gms.internal.fitness.StatusCallback;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzab extends AbstractSafeParcelable {
   public static final Parcelable.Creator<zzab> CREATOR = new OooO00o_2();
   /**
    * Callback interface built from the binder handed to the constructor; writeToParcel sends its
    * binder back out.
    */
   private final StatusCallback OooO00o;

   zzab(IBinder service) {
      this.OooO00o = StatusCallbackStub.asInterface(service);
   }

   @Override
   public final String toString() {
      return String.format("DisableFitRequest");
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(dest);
      SafeParcelWriter.writeIBinder(dest, 1, this.OooO00o.asBinder(), false);
      // Backfills the object length at the offset returned by beginObjectHeader, so these two
      // calls must bracket every field write.
      SafeParcelWriter.finishObjectHeader(dest, start);
   }
}
