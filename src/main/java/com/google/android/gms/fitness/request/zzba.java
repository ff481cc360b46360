/*
 * Parcelable request carrying a Session (field 1) and a callback binder (field 2). Equality,
 * hashing and toString depend only on the session.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.internal.fitness.StatusCallbackStub;
import com.google.android.gms.internal.fitness.StatusCallback;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzba extends AbstractSafeParcelable {
   public static final Parcelable.Creator<zzba> CREATOR = new OooOo00_2();
   private final StatusCallback OooO0O0;
   private final Session OooO00o;

   zzba(Session session, IBinder service) {
      this.OooO00o = session;
      // The binder is converted here without a null check; writeToParcel tests the converted value
      // for null before calling asBinder.
      this.OooO0O0 = StatusCallbackStub.asInterface(service);
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else {
         boolean result;
         if (obj instanceof zzba) {
            zzba other = (zzba)obj;
            // Requests with equal sessions are equal whatever their callbacks.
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
      // Hashes only the session, matching what equals compares.
      return ObjectUtils.hash(this.OooO00o);
   }

   @Override
   public final String toString() {
      // The string shows the session entry only.
      return ObjectUtils.toStringHelper(this).add("session", this.OooO00o).toString();
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(dest);
      // With writeNull false, a null session is left out, so the reader sees no field 1.
      SafeParcelWriter.writeParcelable(dest, 1, this.OooO00o, flags, false);
      IInterface serviceInterface = this.OooO0O0;
      IBinder serviceBinder;
      if (serviceInterface == null) {
         serviceBinder = null;
      } else {
         serviceBinder = serviceInterface.asBinder();
      }

      SafeParcelWriter.writeIBinder(dest, 2, serviceBinder, false);
      SafeParcelWriter.finishObjectHeader(dest, start);
   }
}
