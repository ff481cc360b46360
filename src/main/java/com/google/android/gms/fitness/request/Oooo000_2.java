/*
 * Rebuilds a zzbe from a PendingIntent at field id 1 and a binder at id 2. Any missing field stays
 * null, and other ids are skipped.
 */
package com.google.android.gms.fitness.request;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class Oooo000_2
   implements android.os.Parcelable.Creator
{

   public Oooo000_2() {
   }

   public Object createFromParcel(Parcel parcel) {
      int i = SafeParcelReader.validateObjectHeader(parcel);
      android.app.PendingIntent pendingintent = null;
      android.os.IBinder ibinder = null;
      while (parcel.dataPosition() < i)  {
         int j = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(j)) {
            default:
               SafeParcelReader.skipUnknownField(parcel, j);
               break;

            case 1: // '\001'
               // The PendingIntent is rebuilt from the nested bytes through PendingIntent.CREATOR.
               pendingintent = (android.app.PendingIntent) SafeParcelReader.createParcelable(parcel, j, android.app.PendingIntent.CREATOR);
               break;

            case 2: // '\002'
               ibinder = SafeParcelReader.readIBinder(parcel, j);
               break;
         }
      }
      SafeParcelReader.ensureAtEnd(parcel, i);
      // Construction happens only after ensureAtEnd has confirmed that the whole object was read.
      return new zzbe(pendingintent, ibinder);
   }

   public Object[] newArray(int i) {
      return new zzbe[i];
   }
}
