package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for zzt. Field 1 is the string and field 3 the binder. No field 2 is read.
 */
public final class oo0o0Oo_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      int parcel = o000.OooO00o_2.Oooo0OO(source);
      IBinder service = null;
      String name = null;

      while(source.dataPosition() < parcel) {
         int header = o000.OooO00o_2.OooOoo0(source);
         switch(o000.OooO00o_2.OooOo0o(header)) {
            case 1:
               name = o000.OooO00o_2.OooOOo0(source, header);
               break;
            case 3:
               service = o000.OooO00o_2.OooOoo(source, header);
               break;
            default:
               o000.OooO00o_2.Oooo0O0(source, header);
         }
      }

      o000.OooO00o_2.OooOo0O(source, parcel);
      // Either value stays null when its field is absent from the parcel.
      return new zzt(name, service);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzt[size];
   }
}
