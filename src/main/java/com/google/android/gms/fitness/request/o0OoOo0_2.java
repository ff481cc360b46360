/*
 * Rebuilds a zzbk from a safe-parcel by reading tagged fields up to the object's end offset. Field
 * 1 is a Subscription, field 2 a boolean and field 3 a binder, and any unknown id is skipped.
 * Values that never appear stay null or false when they are passed to the constructor.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o0OoOo0_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      int parcel = SafeParcelReader.validateObjectHeader(source);
      boolean keep = false;
      Subscription subscription = null;
      IBinder service = null;

      while(source.dataPosition() < parcel) {
         int header = SafeParcelReader.readHeader(source);
         switch(SafeParcelReader.getFieldId(header)) {
            case 1:
               subscription = (Subscription)SafeParcelReader.createParcelable(source, header, Subscription.CREATOR);
               break;
            case 2:
               keep = SafeParcelReader.readBoolean(source, header);
               break;
            case 3:
               service = SafeParcelReader.readIBinder(source, header);
               break;
            default:
               SafeParcelReader.skipUnknownField(source, header);
         }
      }

      // Checks that reading stopped exactly at the end offset, so a field whose size overruns the
      // object fails here instead of leaving the parcel positioned inside the next data.
      SafeParcelReader.ensureAtEnd(source, parcel);
      return new zzbk(subscription, keep, service);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzbk[size];
   }
}
