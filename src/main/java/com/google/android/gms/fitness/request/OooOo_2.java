/*
 * Rebuilds a zzbc from two strings at field ids 1 and 2 and a binder at id 3. Each stays null when
 * its field is absent, and ids outside 1 to 3 are skipped.
 */
package com.google.android.gms.fitness.request;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooOo_2
   implements android.os.Parcelable.Creator
{

   public OooOo_2() {
   }

   public Object createFromParcel(Parcel parcel) {
      int i = SafeParcelReader.validateObjectHeader(parcel);
      String s = null;
      String s1 = null;
      android.os.IBinder ibinder = null;
      do {
         // The loop ends once the position reaches the end returned by validateObjectHeader.
         if (parcel.dataPosition() >= i) {
            break;
         }
         int j = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(j)) {
            default:
               SafeParcelReader.skipUnknownField(parcel, j);
               break;

            case 1: // '\001'
               s = SafeParcelReader.createString(parcel, j);
               break;

            case 2: // '\002'
               s1 = SafeParcelReader.createString(parcel, j);
               break;

            case 3: // '\003'
               ibinder = SafeParcelReader.readIBinder(parcel, j);
               break;
         }
      } while (true);
      SafeParcelReader.ensureAtEnd(parcel, i);
      // s comes from id 1 and s1 from id 2, and they are passed in that order; swapping them would
      // silently exchange the two strings.
      return new zzbc(s, s1, ibinder);
   }

   public Object[] newArray(int i) {
      return new zzbc[i];
   }
}
