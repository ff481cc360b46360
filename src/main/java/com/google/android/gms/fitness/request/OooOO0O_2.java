/*
 * Rebuilds a zzas from three SafeParcel fields: a binder at id 1, a PendingIntent at id 2 and a
 * second binder at id 3. Any field that is not present stays null. Unknown ids are skipped using
 * the length recorded in their header.
 */
package com.google.android.gms.fitness.request;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooOO0O_2
   implements android.os.Parcelable.Creator
{

   public OooOO0O_2() {
   }

   public Object createFromParcel(Parcel parcel) {
      int i = SafeParcelReader.validateObjectHeader(parcel);
      android.os.IBinder ibinder = null;
      android.app.PendingIntent pendingintent = null;
      android.os.IBinder ibinder1 = null;
      do {
         // The loop exits once the position reaches the end returned by validateObjectHeader.
         if (parcel.dataPosition() >= i) {
            break;
         }
         int j = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(j)) {
            default:
               SafeParcelReader.skipUnknownField(parcel, j);
               break;

            case 1: // '\001'
               ibinder = SafeParcelReader.readIBinder(parcel, j);
               break;

            case 2: // '\002'
               // The PendingIntent is rebuilt from the nested field through its own CREATOR.
               pendingintent = (android.app.PendingIntent) SafeParcelReader.createParcelable(parcel, j, android.app.PendingIntent.CREATOR);
               break;

            case 3: // '\003'
               ibinder1 = SafeParcelReader.readIBinder(parcel, j);
               break;
         }
      } while (true);
      SafeParcelReader.ensureAtEnd(parcel, i);
      // The two binders keep their field order: the one from id 1 comes first and the one from id
      // 3 comes last.
      return new zzas(ibinder, pendingintent, ibinder1);
   }

   public Object[] newArray(int i) {
      return new zzas[i];
   }
}
