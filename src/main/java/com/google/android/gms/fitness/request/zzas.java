/*
 * Parcelable sensor unregistration request holding an optional listener wrapper, a pending intent
 * and a callback, written as safe-parcel fields 1, 2 and 3. toString shows only the listener.
 */
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.fitness.StatusCallbackStub;
import com.google.android.gms.internal.fitness.StatusCallback;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzas extends AbstractSafeParcelable {
   public static final Parcelable.Creator<zzas> CREATOR = new OooOO0O_2();
   /**
    * Null when the constructor gets no listener binder; otherwise the binder is wrapped by
    * app.fitness.data.Oooo0_2.OooO0O0, as in zzao.
    */
   private final o000O0Oo.o000oOoO_2 OooO00o;
   private final PendingIntent OooO0O0;
   private final StatusCallback OooO0OO;

   zzas(IBinder listener, PendingIntent pendingIntent, IBinder service) {
      this.OooO00o = listener == null ? null : app.fitness.data.Oooo0_2.OooO0O0(listener);
      this.OooO0O0 = pendingIntent;
      this.OooO0OO = StatusCallbackStub.asInterface(service);
   }

   @Override
   public final String toString() {
      return String.format("SensorUnregistrationRequest{%s}", this.OooO00o);
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(dest);
      IInterface listenerInterface = this.OooO00o;
      // Both binders start as or fall back to null. writeIBinder with writeNull false leaves a
      // null binder out, so field 1 or field 3 may be absent from the parcel.
      IBinder serviceBinder = null;
      IBinder listenerBinder;
      if (listenerInterface == null) {
         listenerBinder = null;
      } else {
         listenerBinder = listenerInterface.asBinder();
      }

      SafeParcelWriter.writeIBinder(dest, 1, listenerBinder, false);
      // A null pending intent is likewise omitted from field 2.
      SafeParcelWriter.writeParcelable(dest, 2, this.OooO0O0, flags, false);
      IInterface serviceInterface = this.OooO0OO;
      if (serviceInterface != null) {
         serviceBinder = serviceInterface.asBinder();
      }

      SafeParcelWriter.writeIBinder(dest, 3, serviceBinder, false);
      SafeParcelWriter.finishObjectHeader(dest, start);
   }
}
