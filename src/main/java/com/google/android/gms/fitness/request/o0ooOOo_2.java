package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.DataSet;

/**
 * Creator for zzl. Field 2 is the binder and field 4 the boolean. Field 3 is not read, so it falls
 * to the default branch.
 */
public final class o0ooOOo_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      int parcel = o000.OooO00o_2.Oooo0OO(source);
      boolean keep = false;
      DataSet dataSet = null;
      IBinder service = null;

      while(source.dataPosition() < parcel) {
         int header = o000.OooO00o_2.OooOoo0(source);
         switch(o000.OooO00o_2.OooOo0o(header)) {
            case 1:
               dataSet = (DataSet)o000.OooO00o_2.OooOOOo(source, header, DataSet.CREATOR);
               break;
            case 2:
               service = o000.OooO00o_2.OooOoo(source, header);
               break;
            case 4:
               keep = o000.OooO00o_2.OooOo(source, header);
               break;
            default:
               o000.OooO00o_2.Oooo0O0(source, header);
         }
      }

      o000.OooO00o_2.OooOo0O(source, parcel);
      // Arguments follow the constructor's order, not the field numbers.
      return new zzl(dataSet, service, keep);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzl[size];
   }
}
