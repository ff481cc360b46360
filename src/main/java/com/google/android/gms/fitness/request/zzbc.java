/*
 * Parcelable request carrying two strings, a name (field 1) and an identifier (field 2), plus a
 * callback converted by o00O0000_2.OooO0O0 and written back as binder field 3. Equality, hashing
 * and toString use only the two strings.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.fitness.o00O0000_2;
import com.google.android.gms.internal.fitness.o0O0ooO_2;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzbc extends AbstractSafeParcelable {
   public static final Parcelable.Creator<zzbc> CREATOR = new OooOo_2();
   private final String OooO0O0;
   private final o0O0ooO_2 OooO0OO;
   /**
    * Declaration order differs from field order: OooO00o holds the name and OooO0O0 holds the
    * identifier.
    */
   private final String OooO00o;

   zzbc(String name, String identifier, IBinder service) {
      this.OooO00o = name;
      this.OooO0O0 = identifier;
      this.OooO0OO = o00O0000_2.OooO0O0(service);
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else {
         boolean result;
         if (obj instanceof zzbc) {
            zzbc other = (zzbc)obj;
            // Both strings must match. For example, the same name with a different identifier
            // gives false.
            if (ObjectUtils.equal(this.OooO00o, other.OooO00o) && ObjectUtils.equal(this.OooO0O0, other.OooO0O0)) {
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
      // Hashes the name and then the identifier, the same two values that equals compares.
      return ObjectUtils.hash(this.OooO00o, this.OooO0O0);
   }

   @Override
   public final String toString() {
      return ObjectUtils.toStringHelper(this).add("name", this.OooO00o).add("identifier", this.OooO0O0).toString();
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(dest);
      // The name goes to field 1 and the identifier to field 2; a null string is left out because
      // writeNull is false.
      SafeParcelWriter.writeString(dest, 1, this.OooO00o, false);
      SafeParcelWriter.writeString(dest, 2, this.OooO0O0, false);
      IInterface serviceInterface = this.OooO0OO;
      IBinder serviceBinder;
      // A null callback means no field 3 is written.
      if (serviceInterface == null) {
         serviceBinder = null;
      } else {
         serviceBinder = serviceInterface.asBinder();
      }

      SafeParcelWriter.writeIBinder(dest, 3, serviceBinder, false);
      SafeParcelWriter.finishObjectHeader(dest, start);
   }
}
