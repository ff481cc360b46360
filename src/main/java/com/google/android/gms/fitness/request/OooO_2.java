/*
 * Rebuilds a zzai from a DataType at field id 1, built through DataType.CREATOR, and a binder at
 * id 2. Either one stays null if its field is absent, and other ids are skipped.
 */
package com.google.android.gms.fitness.request;

import android.os.Parcel;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO_2
   implements android.os.Parcelable.Creator
{

   public OooO_2() {
   }

   public Object createFromParcel(Parcel parcel) {
      int i = SafeParcelReader.validateObjectHeader(parcel);
      DataType datatype = null;
      android.os.IBinder ibinder = null;
      // Fields may arrive in any order, because each pass dispatches on the id taken from its own
      // header.
      while (parcel.dataPosition() < i)  {
         int j = SafeParcelReader.readHeader(parcel);
         switch (SafeParcelReader.getFieldId(j)) {
            default:
               SafeParcelReader.skipUnknownField(parcel, j);
               break;

            case 1: // '\001'
               datatype = (DataType) SafeParcelReader.createParcelable(parcel, j, DataType.CREATOR);
               break;

            case 2: // '\002'
               ibinder = SafeParcelReader.readIBinder(parcel, j);
               break;
         }
      }
      SafeParcelReader.ensureAtEnd(parcel, i);
      return new zzai(datatype, ibinder);
   }

   /**
    * Returns an empty typed array of the requested length.
    */
   public Object[] newArray(int i) {
      return new zzai[i];
   }
}
