/*
 * Rebuilds a zzay from a PendingIntent at field id 1 and a binder at id 2. Both stay null when
 * absent, and any other id is skipped.
 */
package com.google.android.gms.fitness.request;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooOOOO_2
   implements android.os.Parcelable.Creator
{

   public OooOOOO_2() {
   }

   public Object createFromParcel(Parcel parcel) {
      int j = SafeParcelReader.validateObjectHeader(parcel);
      android.app.PendingIntent pendingintent = null;
      android.os.IBinder ibinder = null;
      // Reads one header per pass; each header carries both the field id and the length used to
      // read or skip that field.
      while (parcel.dataPosition() < j) {
         int i = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(i)) {
            default:
               SafeParcelReader.skipUnknownField(parcel, i);
               break;

            case 1: // '\001'
               pendingintent = (android.app.PendingIntent) SafeParcelReader.createParcelable(parcel, i, android.app.PendingIntent.CREATOR);
               break;

            case 2: // '\002'
               ibinder = SafeParcelReader.readIBinder(parcel, i);
               break;
         }
      }
      // This check runs before construction, so a parcel whose length does not match throws
      // instead of producing a partly read zzay.
      SafeParcelReader.ensureAtEnd(parcel, j);
      return new zzay(pendingintent, ibinder);
   }

   public Object[] newArray(int i) {
      return new zzay[i];
   }
}
