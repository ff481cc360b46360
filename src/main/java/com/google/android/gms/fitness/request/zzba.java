package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.internal.fitness.o00O00;
import com.google.android.gms.internal.fitness.o00oOoo;

import app.client.o0000O00_2;

/**
 * Request with a Session (field 1) and a service interface (field 2).
 */
public final class zzba extends AbstractSafeParcelable {
   public static final Parcelable.Creator<zzba> CREATOR = new OooOo00_2();
   private final o00oOoo OooO0O0;
   private final Session OooO00o;

   zzba(Session session, IBinder service) {
      this.OooO00o = session;
      this.OooO0O0 = o00O00.OooO0O0(service);
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else {
         boolean result;
         if (obj instanceof zzba) {
            zzba other = (zzba)obj;
            // Only the Session decides equality. The service interface is ignored.
            if (o0000O00_2.OooO00o(this.OooO00o, other.OooO00o)) {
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
      // Same single value as equals, so the hash stays consistent with it.
      return o0000O00_2.OooO0O0(this.OooO00o);
   }

   @Override
   public final String toString() {
      // Prints the session only.
      return o0000O00_2.OooO0OO(this).OooO00o("session", this.OooO00o).toString();
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int start = o000.OooO0O0_2.OooO00o(dest);
      o000.OooO0O0_2.OooOo00(dest, 1, this.OooO00o, flags, false);
      IInterface serviceInterface = this.OooO0O0;
      IBinder serviceBinder;
      // A null service interface is written as a null binder.
      if (serviceInterface == null) {
         serviceBinder = null;
      } else {
         serviceBinder = serviceInterface.asBinder();
      }

      o000.OooO0O0_2.OooOO0(dest, 2, serviceBinder, false);
      o000.OooO0O0_2.OooO0O0(dest, start);
   }
}
