/*
 * Carries a goals read query made of three lists (data types, objective types and activity codes)
 * plus an optional callback, and writes them as SafeParcel fields 1 to 4. OooO0O0_2 is the creator
 * that reads those fields back and calls the package-private constructor. That constructor wraps a
 * non-null binder into a callback. OooOO0o maps the stored activity codes through o0O000Oo.getName
 * for hashing and display, while equals compares the raw lists.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.fitness.o00000OO_2;
import com.google.android.gms.internal.fitness.o0000O00_2;
import com.google.android.gms.internal.fitness.o0O000Oo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoalsReadRequest extends AbstractSafeParcelable
{
   /**
    * OooO0O0_2 reads fields 1 to 4 back and passes them to the constructor in the same order.
    */
   public static final Parcelable.Creator<GoalsReadRequest> CREATOR = new OooO0O0_2();

   //Fields
   // callback wrapped around the binder passed in, or null
   private final o00000OO_2 OooO00o;
   // data types
   private final List OooO0O0;
   // objective types
   private final List OooO0OO;
   // activity type codes
   private final List OooO0Oo;

   /**
    * Package-private, so code outside this package gets instances through the creator. A null
    * binder leaves the callback null instead of being passed to o0000O00_2.OooO0O0.
    */
   GoalsReadRequest(IBinder ibinder, List list, List list1, List list2) {
      o00000OO_2 callback;
      if (ibinder == null) {
         callback = null;
      } else {
         callback = o0000O00_2.OooO0O0(ibinder);
      }
      OooO00o = callback;
      OooO0O0 = list;
      OooO0OO = list1;
      OooO0Oo = list2;
   }

   // Converts each stored activity code; null when there are none.
   public List OooOO0o() {
      // An empty code list gives null rather than an empty list, so hashCode and toString see null
      // in that slot.
      if (OooO0Oo.isEmpty()) {
         return null;
      }
      ArrayList arraylist = new ArrayList();
      Iterator iterator = OooO0Oo.iterator();
      // Walks the codes in order, so the result has one entry per code at the same position. For
      // example, codes [7, 8] give a two-entry list: the name for 7, then the name for 8. Each
      // element must be an Integer, or the cast throws ClassCastException.
      do {
         if (!iterator.hasNext()) {
            break;
         }
         int i = ((Integer) iterator.next()).intValue();
         arraylist.add(o0O000Oo.getName(i));
      } while (true);
      return arraylist;
   }

   public List OooOOO() {
      return OooO0O0;
   }

   /**
    * Compares the three lists element by element through ObjectUtils.equal. The callback plays no
    * part in equality.
    */
   public boolean equals(Object obj) {
      if (obj != this) {
         if (obj instanceof GoalsReadRequest) {
            obj = (GoalsReadRequest) obj;
            if (!ObjectUtils.equal(OooO0O0, ((GoalsReadRequest) (obj)).OooO0O0)
                  || !ObjectUtils.equal(OooO0OO, ((GoalsReadRequest) (obj)).OooO0OO)
                  || !ObjectUtils.equal(OooO0Oo, ((GoalsReadRequest) (obj)).OooO0Oo)) {
               return false;
            }
         } else {
            return false;
         }
      }
      return true;
   }

   /**
    * Hashes the converted activity list rather than the raw codes. When there are no codes, that
    * slot is null.
    */
   public int hashCode() {
      return ObjectUtils.hash(new Object[] {
            OooO0O0, OooO0OO, OooOO0o()
      });
   }

   public String toString() {
      return ObjectUtils.toStringHelper(this).add(
            "dataTypes", OooO0O0
      ).add("objectiveTypes", OooO0OO).add("activities", OooOO0o()).toString();
   }

   public void writeToParcel(Parcel parcel, int i) {
      int i1 = SafeParcelWriter.beginObjectHeader(parcel);
      // A null callback writes a null binder for field 1, instead of calling asBinder on null.
      SafeParcelWriter.writeIBinder(parcel, 1, OooO00o == null ? null : OooO00o.asBinder(), false);
      // The lists go out as fields 2, 3 and 4, in the same order the creator reads them into its
      // three lists.
      SafeParcelWriter.writeList(parcel, 2, OooOOO(), false);
      SafeParcelWriter.writeList(parcel, 3, OooO0OO, false);
      SafeParcelWriter.writeList(parcel, 4, OooO0Oo, false);
      SafeParcelWriter.finishObjectHeader(parcel, i1);
   }
}
