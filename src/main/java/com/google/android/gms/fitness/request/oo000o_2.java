package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataType;

/**
 * Creator for zzh. Here field 1 is the binder, field 2 the DataType and field 4 the boolean.
 * Number 3 goes to the default branch.
 */
public final class oo000o_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      int parcel = o000.OooO00o_2.Oooo0OO(source);
      boolean flag = false;
      DataType dataType = null;
      IBinder service = null;

      while(source.dataPosition() < parcel) {
         int header = o000.OooO00o_2.OooOoo0(source);
         switch(o000.OooO00o_2.OooOo0o(header)) {
            case 1:
               service = o000.OooO00o_2.OooOoo(source, header);
               break;
            case 2:
               dataType = (DataType)o000.OooO00o_2.OooOOOo(source, header, DataType.CREATOR);
               break;
            case 4:
               flag = o000.OooO00o_2.OooOo(source, header);
               break;
            default:
               o000.OooO00o_2.Oooo0O0(source, header);
         }
      }

      o000.OooO00o_2.OooOo0O(source, parcel);
      // Missing fields arrive at the constructor as null or false.
      return new zzh(service, dataType, flag);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzh[size];
   }
}
