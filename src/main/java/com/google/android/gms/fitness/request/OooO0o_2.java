/*
 * Rebuilds a zzag from a SafeParcel holding one binder under field id 1. Other ids are skipped,
 * and a missing field leaves the binder null.
 */
package com.google.android.gms.fitness.request;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO0o_2
   implements android.os.Parcelable.Creator
{

   public OooO0o_2() {
   }

   public Object createFromParcel(Parcel parcel) {
      int i = SafeParcelReader.validateObjectHeader(parcel);
      android.os.IBinder ibinder = null;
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
      // Throws if the read position does not land exactly on the end recorded in the header, which
      // catches a length mismatch.
      SafeParcelReader.ensureAtEnd(parcel, i);
      return new zzag(ibinder);
   }

   /**
    * Array form required by Parcelable.Creator.
    */
   public Object[] newArray(int i) {
      return new zzag[i];
   }
}
