/*
 * Parcelable request made of a pending intent (field 1) and an optional callback (field 2).
 * Equality, hashing and toString depend only on the pending intent.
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

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzay extends AbstractSafeParcelable {
   public static final Parcelable.Creator<zzay> CREATOR = new OooOOOO_2();
   private final PendingIntent OooO00o;
   private final StatusCallback OooO0O0;

   zzay(PendingIntent pendingIntent, IBinder service) {
      this.OooO00o = pendingIntent;
      StatusCallback callback;
      // A null binder is kept as a null callback rather than being passed to
      // StatusCallbackStub.asInterface, and writeToParcel then omits field 2.
      if (service == null) {
         callback = null;
      } else {
         callback = StatusCallbackStub.asInterface(service);
      }

      this.OooO0O0 = callback;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else {
         boolean result;
         if (obj instanceof zzay) {
            zzay other = (zzay)obj;
            // Two requests with equal pending intents are equal even when their callbacks differ.
            if (ObjectUtils.equal(this.OooO00o, other.OooO00o)) {
               result = true;
               return result;
            }
         }

         result = false;
         return result;
      }
   }

   @Override
   public final int hashCode() {
      // The hash covers the pending intent alone, the same value that equals compares.
      return ObjectUtils.hash(this.OooO00o);
   }

   @Override
   public final String toString() {
      // Lists only the pendingIntent entry; the callback never appears.
      return ObjectUtils.toStringHelper(this).add("pendingIntent", this.OooO00o).toString();
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(dest);
      SafeParcelWriter.writeParcelable(dest, 1, this.OooO00o, flags, false);
      IInterface serviceInterface = this.OooO0O0;
      IBinder serviceBinder;
      // With a null callback, field 2 is left out of the parcel.
      if (serviceInterface == null) {
         serviceBinder = null;
      } else {
         serviceBinder = serviceInterface.asBinder();
      }

      SafeParcelWriter.writeIBinder(dest, 2, serviceBinder, false);
      SafeParcelWriter.finishObjectHeader(dest, start);
   }
}
