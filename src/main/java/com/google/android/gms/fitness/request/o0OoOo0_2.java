package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fitness.data.Subscription;

/**
 * Creator for zzbk. Field 1 is the Subscription, 2 the boolean and 3 the binder, the same order
 * the constructor takes them in.
 */
public final class o0OoOo0_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel source) {
      int parcel = o000.OooO00o_2.Oooo0OO(source);
      // A field absent from the parcel is passed on as false or null.
      boolean keep = false;
      Subscription subscription = null;
      IBinder service = null;

      while(source.dataPosition() < parcel) {
         int header = o000.OooO00o_2.OooOoo0(source);
         switch(o000.OooO00o_2.OooOo0o(header)) {
            case 1:
               subscription = (Subscription)o000.OooO00o_2.OooOOOo(source, header, Subscription.CREATOR);
               break;
            case 2:
               keep = o000.OooO00o_2.OooOo(source, header);
               break;
            case 3:
               service = o000.OooO00o_2.OooOoo(source, header);
               break;
            default:
               o000.OooO00o_2.Oooo0O0(source, header);
         }
      }

      o000.OooO00o_2.OooOo0O(source, parcel);
      return new zzbk(subscription, keep, service);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzbk[size];
   }
}
