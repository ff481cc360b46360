/*
 * Rebuilds a zzab from a SafeParcel by reading the single binder field with id 1 and skipping any
 * other id. The binder stays null if field 1 is absent. ensureAtEnd checks that reading stopped
 * exactly at the object's end.
 */
package com.google.android.gms.fitness.request;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO00o_2
   implements android.os.Parcelable.Creator
{

   public OooO00o_2() {
   }

   public Object createFromParcel(Parcel parcel) {
      int i = SafeParcelReader.validateObjectHeader(parcel);
      android.os.IBinder ibinder = null;
      // Reads field headers until the position reaches the end returned by validateObjectHeader.
      while (parcel.dataPosition() < i)  {
         int j = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(j)) {
            default:
               SafeParcelReader.skipUnknownField(parcel, j);
               break;

            case 1: // '\001'
               ibinder = SafeParcelReader.readIBinder(parcel, j);
               break;
         }
      }
      SafeParcelReader.ensureAtEnd(parcel, i);
      return new zzab(ibinder);
   }

   /**
    * Array factory that Parcelable needs for typed arrays; every slot starts null.
    */
   public Object[] newArray(int i) {
      return new zzab[i];
   }
}
