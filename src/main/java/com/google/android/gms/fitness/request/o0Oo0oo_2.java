package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;

/**
 * Creator for DataSourcesRequest. Field numbers 1 to 4 here must match the numbers that class
 * writes, or values land in the wrong argument.
 */
public final class o0Oo0oo_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      int parcel = o000.OooO00o_2.Oooo0OO(source);
      // Any field missing from the parcel reaches the constructor as null or false.
      ArrayList dataTypes = null;
      ArrayList bleDevices = null;
      IBinder service = null;
      boolean flag = false;

      // Each branch has to move dataPosition forward, or this loop never ends.
      while(source.dataPosition() < parcel) {
         int header = o000.OooO00o_2.OooOoo0(source);
         switch(o000.OooO00o_2.OooOo0o(header)) {
            case 1:
               dataTypes = o000.OooO00o_2.OooOo0(source, header, DataType.CREATOR);
               break;
            case 2:
               bleDevices = o000.OooO00o_2.OooOO0O(source, header);
               break;
            case 3:
               flag = o000.OooO00o_2.OooOo(source, header);
               break;
            case 4:
               service = o000.OooO00o_2.OooOoo(source, header);
               break;
            default:
               o000.OooO00o_2.Oooo0O0(source, header);
         }
      }

      o000.OooO00o_2.OooOo0O(source, parcel);
      return new DataSourcesRequest(dataTypes, bleDevices, flag, service);
   }

   @Override
   public final Object[] newArray(int size) {
      return new DataSourcesRequest[size];
   }
}
