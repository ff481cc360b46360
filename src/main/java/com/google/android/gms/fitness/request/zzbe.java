/*
 * Parcelable request made of a pending intent (field 1) and a callback built from a binder (field
 * 2). Equality, hashing and toString depend only on the pending intent, so the callback never
 * affects whether two requests match.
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

public final class zzbe extends AbstractSafeParcelable {
   public static final Parcelable.Creator<zzbe> CREATOR = new Oooo000_2();
   private final PendingIntent OooO00o;
   private final StatusCallback OooO0O0;

   zzbe(PendingIntent pendingIntent, IBinder service) {
      this.OooO00o = pendingIntent;
      // Converts the binder unconditionally; writeToParcel still tests the result for null before
      // asking it for its binder.
      this.OooO0O0 = StatusCallbackStub.asInterface(service);
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else {
         boolean result;
         if (obj instanceof zzbe) {
            zzbe other = (zzbe)obj;
            // Equal pending intents make the requests equal whatever their callbacks.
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
      // The hash covers only the pending intent, consistent with equals.
      return ObjectUtils.hash(this.OooO00o);
   }

   @Override
   public final String toString() {
      // Only the pendingIntent entry is printed.
      return ObjectUtils.toStringHelper(this).add("pendingIntent", this.OooO00o).toString();
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(dest);
      // A null pending intent is omitted from field 1, since writeNull is false.
      SafeParcelWriter.writeParcelable(dest, 1, this.OooO00o, flags, false);
      IInterface serviceInterface = this.OooO0O0;
      IBinder serviceBinder;
      // A null callback gives a null binder, which is omitted from field 2.
      if (serviceInterface == null) {
         serviceBinder = null;
      } else {
         serviceBinder = serviceInterface.asBinder();
      }

      SafeParcelWriter.writeIBinder(dest, 2, serviceBinder, false);
      SafeParcelWriter.finishObjectHeader(dest, start);
   }
}
