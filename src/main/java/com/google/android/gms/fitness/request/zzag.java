/*
 * Parcelable request holding one callback. The callback is built from a binder by
 * oo0o0O0_2.OooO0O0 and written back as binder field 1 between the object header calls. Its
 * Creator is OooO0o_2.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.fitness.BleDevicesCallback;
import com.google.android.gms.internal.fitness.oo0o0O0_2;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Deprecated
public final class zzag extends AbstractSafeParcelable {
   public static final Parcelable.Creator<zzag> CREATOR = new OooO0o_2();
   private final BleDevicesCallback OooO00o;

   zzag(IBinder service) {
      this.OooO00o = oo0o0O0_2.OooO0O0(service);
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(dest);
      // Writes the callback's binder, not the wrapper object, as field 1.
      SafeParcelWriter.writeIBinder(dest, 1, this.OooO00o.asBinder(), false);
      SafeParcelWriter.finishObjectHeader(dest, start);
   }
}
