/*
 * Rebuilds a zzt from a safe-parcel holding a string in field 1 and a binder in field 3. Field 2
 * and any other id are skipped, and absent fields stay null.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class oo0o0Oo_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      int parcel = SafeParcelReader.validateObjectHeader(source);
      IBinder service = null;
      String name = null;

      while(source.dataPosition() < parcel) {
         int header = SafeParcelReader.readHeader(source);
         switch(SafeParcelReader.getFieldId(header)) {
            case 1:
               name = SafeParcelReader.createString(source, header);
               break;
            case 3:
               service = SafeParcelReader.readIBinder(source, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(source, header);
         }
      }

      SafeParcelReader.ensureAtEnd(source, parcel);
      // The string comes first and the binder second, matching ids 1 and 3.
      return new zzt(name, service);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzt[size];
   }
}
