/*
 * Rebuilds a zzh from a safe-parcel. Here the binder is field 1, the DataType is field 2 and the
 * boolean is field 4, while field 3 and any other id are skipped. The loop stops at the end offset
 * taken from the object header.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class oo000o_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      int parcel = SafeParcelReader.validateObjectHeader(source);
      boolean flag = false;
      DataType dataType = null;
      IBinder service = null;

      while(source.dataPosition() < parcel) {
         int header = SafeParcelReader.readHeader(source);
         switch(SafeParcelReader.getFieldId(header)) {
            case 1:
               service = SafeParcelReader.readIBinder(source, header);
               break;
            case 2:
               dataType = (DataType)SafeParcelReader.createParcelable(source, header, DataType.CREATOR);
               break;
            case 4:
               flag = SafeParcelReader.readBoolean(source, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(source, header);
         }
      }

      SafeParcelReader.ensureAtEnd(source, parcel);
      // The argument order binder, type, flag follows the field ids 1, 2 and 4; a parcel without
      // field 4 passes false.
      return new zzh(service, dataType, flag);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzh[size];
   }
}
