package com.google.android.gms.fitness.request;

import android.os.Parcel;

/**
 * Creator for zzbc. Fields 1 and 2 are strings and field 3 a binder; any of them stays null when
 * its field is absent.
 */
public final class OooOo_2
   implements android.os.Parcelable.Creator
{

   public OooOo_2() {
   }

   public Object createFromParcel(Parcel parcel) {
      int i = safeparcel.SafeParcelReader.validateObjectHeader(parcel);
      String s = null;
      String s1 = null;
      android.os.IBinder ibinder = null;
      do {
         // Stops once the position reaches the end recorded by the object header.
         if (parcel.dataPosition() >= i) {
            break;
         }
         int j = safeparcel.SafeParcelReader.readHeader(parcel);
         switch (safeparcel.SafeParcelReader.getFieldId(j)) {
            default:
               safeparcel.SafeParcelReader.skipUnknownField(parcel, j);
               break;

            case 1: // '\001'
               s = safeparcel.SafeParcelReader.createString(parcel, j);
               break;

            case 2: // '\002'
               s1 = safeparcel.SafeParcelReader.createString(parcel, j);
               break;

            case 3: // '\003'
               ibinder = safeparcel.SafeParcelReader.readIBinder(parcel, j);
               break;
         }
      } while (true);
      safeparcel.SafeParcelReader.ensureAtEnd(parcel, i);
      return new zzbc(s, s1, ibinder);
   }

   public Object[] newArray(int i) {
      return new zzbc[i];
   }
}
