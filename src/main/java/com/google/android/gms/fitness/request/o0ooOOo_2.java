/*
 * Rebuilds a zzl from a safe-parcel, reading a DataSet from field 1, a binder from field 2 and a
 * boolean from field 4 until the object's end offset. Field 3 has no case and is skipped like any
 * other unknown id.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o0ooOOo_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      int parcel = SafeParcelReader.validateObjectHeader(source);
      boolean keep = false;
      DataSet dataSet = null;
      IBinder service = null;

      while(source.dataPosition() < parcel) {
         int header = SafeParcelReader.readHeader(source);
         switch(SafeParcelReader.getFieldId(header)) {
            case 1:
               dataSet = (DataSet)SafeParcelReader.createParcelable(source, header, DataSet.CREATOR);
               break;
            case 2:
               service = SafeParcelReader.readIBinder(source, header);
               break;
            case 4:
               keep = SafeParcelReader.readBoolean(source, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(source, header);
         }
      }

      SafeParcelReader.ensureAtEnd(source, parcel);
      // Values absent from the parcel reach the constructor as null, null and false. For example,
      // a parcel with only field 4 set to true gives a null data set, a null binder and true.
      return new zzl(dataSet, service, keep);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzl[size];
   }
}
