package com.google.android.gms.fitness.request;

import android.os.Parcel;

/**
 * Creator for zzbe. Field 1 is a PendingIntent and field 2 a binder; other ids are skipped and
 * missing ones stay null.
 */
public final class Oooo000_2
   implements android.os.Parcelable.Creator
{

   public Oooo000_2() {
   }

   public Object createFromParcel(Parcel parcel) {
      int i = safeparcel.SafeParcelReader.validateObjectHeader(parcel);
      android.app.PendingIntent pendingintent = null;
      android.os.IBinder ibinder = null;
      while (parcel.dataPosition() < i)  {
         int j = safeparcel.SafeParcelReader.readHeader(parcel);
         switch (safeparcel.SafeParcelReader.getFieldId(j)) {
            default:
               safeparcel.SafeParcelReader.skipUnknownField(parcel, j);
               break;

            case 1: // '\001'
               pendingintent = (android.app.PendingIntent) safeparcel.SafeParcelReader.createParcelable(parcel, j, android.app.PendingIntent.CREATOR);
               break;

            case 2: // '\002'
               ibinder = safeparcel.SafeParcelReader.readIBinder(parcel, j);
               break;
         }
      }
      // Fails if parsing did not end exactly at the object's end.
      safeparcel.SafeParcelReader.ensureAtEnd(parcel, i);
      return new zzbe(pendingintent, ibinder);
   }

   public Object[] newArray(int i) {
      return new zzbe[i];
   }
}
