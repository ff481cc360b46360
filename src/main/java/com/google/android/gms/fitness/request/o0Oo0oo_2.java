/*
 * Rebuilds a DataSourcesRequest from a safe-parcel. It reads the object header to learn where the
 * object ends, then reads tagged fields one at a time and stores each by its field id until that
 * end is reached. The four collected values go straight to the DataSourcesRequest constructor, so
 * any field that never appears arrives there as a null list, a null binder or false.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o0Oo0oo_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      // End offset of this object; the loop stops here rather than at the end of the whole parcel.
      int parcel = SafeParcelReader.validateObjectHeader(source);
      ArrayList dataTypes = null;
      ArrayList bleDevices = null;
      IBinder service = null;
      boolean flag = false;

      // Fields may come in any order, and a repeated id overwrites the earlier value. For example,
      // a parcel holding only field 3 set to true yields two null lists, a null binder and true.
      while(source.dataPosition() < parcel) {
         int header = SafeParcelReader.readHeader(source);
         switch(SafeParcelReader.getFieldId(header)) {
            case 1:
               dataTypes = SafeParcelReader.createTypedList(source, header, DataType.CREATOR);
               break;
            case 2:
               bleDevices = SafeParcelReader.createIntegerList(source, header);
               break;
            case 3:
               flag = SafeParcelReader.readBoolean(source, header);
               break;
            case 4:
               service = SafeParcelReader.readIBinder(source, header);
               break;
            default:
               // Skipping by the size in the header keeps the read position on the next field
               // header.
               SafeParcelReader.skipUnknownField(source, header);
         }
      }

      SafeParcelReader.ensureAtEnd(source, parcel);
      return new DataSourcesRequest(dataTypes, bleDevices, flag, service);
   }

   @Override
   public final Object[] newArray(int size) {
      return new DataSourcesRequest[size];
   }
}
