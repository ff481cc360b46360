/*
 * Parcelable sensor registration request. The constructor stores a source, a type, an optional
 * listener, timing values, a pending intent, an accuracy mode and a callback. writeToParcel emits
 * these as safe-parcel fields 1, 2, 3, 6 to 10, 12 and 13. Equality and hashing use only part of
 * that state, and toString prints the type, the source and three timing values.
 */
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.internal.fitness.StatusCallbackStub;
import com.google.android.gms.internal.fitness.StatusCallback;

import java.util.Collections;
import java.util.List;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzao extends AbstractSafeParcelable {
   public static final Parcelable.Creator<zzao> CREATOR = new OooOO0_2();
   /**
    * Callback built from the last constructor argument and written as field 13.
    */
   private final StatusCallback OooOO0O;
   private DataSource OooO00o;
   private DataType OooO0O0;
   private final List OooOO0;
   private final long OooO0o0;
   private final long OooO0oO;
   private final long OooO;
   private final PendingIntent OooO0o;
   /**
    * Listener wrapper. It stays null when no listener binder is passed, and writeToParcel then
    * leaves field 3 out.
    */
   private o000O0Oo.o000oOoO_2 OooO0OO;
   private final int OooO0oo;
   private final long OooO0Oo;

   /**
    * Parameters are stored out of their order. For example, fastestInterval goes to OooO0oO (field
    * 9) and maxDeliveryLatency to OooO0o0 (field 7), while interval goes to OooO0Oo (field 6).
    */
   zzao(DataSource source, DataType type, IBinder listener, long interval, long maxDeliveryLatency, PendingIntent pendingIntent, long fastestInterval, int accuracyMode, long maxWaitTime, IBinder service) {
      this.OooO00o = source;
      this.OooO0O0 = type;
      this.OooO0OO = listener == null ? null : app.fitness.data.Oooo0_2.OooO0O0(listener);
      this.OooO0Oo = interval;
      this.OooO0oO = fastestInterval;
      this.OooO0o0 = maxDeliveryLatency;
      this.OooO0o = pendingIntent;
      this.OooO0oo = accuracyMode;
      this.OooOO0 = Collections.emptyList();
      this.OooO = maxWaitTime;
      this.OooOO0O = StatusCallbackStub.asInterface(service);
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else {
         boolean result;
         if (obj instanceof zzao) {
            zzao other = (zzao)obj;
            // Compares source, type, listener, interval, fastest interval, latency and accuracy
            // mode. The pending intent, the maximum wait time and the callback play no part, so
            // two requests that differ only in those are equal.
            if (ObjectUtils.equal(this.OooO00o, other.OooO00o) && ObjectUtils.equal(this.OooO0O0, other.OooO0O0) && ObjectUtils.equal(this.OooO0OO, other.OooO0OO) && this.OooO0Oo == other.OooO0Oo && this.OooO0oO == other.OooO0oO && this.OooO0o0 == other.OooO0o0 && this.OooO0oo == other.OooO0oo) {
               result = true;
               return result;
            }
         }

         result = false;
         return result;
      }
   }

   @Override
   public final int hashCode() {
      // Hashes the same seven values that equals compares, so equal objects always get equal
      // hashes.
      return ObjectUtils.hash(this.OooO00o, this.OooO0O0, this.OooO0OO, this.OooO0Oo, this.OooO0oO, this.OooO0o0, this.OooO0oo);
   }

   @Override
   public final String toString() {
      return String.format("SensorRegistrationRequest{type %s source %s interval %s fastest %s latency %s}", this.OooO0O0, this.OooO00o, this.OooO0Oo, this.OooO0oO, this.OooO0o0);
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(dest);
      SafeParcelWriter.writeParcelable(dest, 1, this.OooO00o, flags, false);
      SafeParcelWriter.writeParcelable(dest, 2, this.OooO0O0, flags, false);
      IInterface listenerInterface = this.OooO0OO;
      // Starts as null, so an absent callback writes no binder for field 13.
      IBinder serviceBinder = null;
      IBinder listenerBinder;
      if (listenerInterface == null) {
         listenerBinder = null;
      } else {
         listenerBinder = listenerInterface.asBinder();
      }

      SafeParcelWriter.writeIBinder(dest, 3, listenerBinder, false);
      // The longs go to fields 6, 7, 9 and 12 and the int accuracy mode to field 10; ids 4, 5 and
      // 11 are not written here.
      SafeParcelWriter.writeLong(dest, 6, this.OooO0Oo);
      SafeParcelWriter.writeLong(dest, 7, this.OooO0o0);
      SafeParcelWriter.writeParcelable(dest, 8, this.OooO0o, flags, false);
      SafeParcelWriter.writeLong(dest, 9, this.OooO0oO);
      SafeParcelWriter.writeInt(dest, 10, this.OooO0oo);
      SafeParcelWriter.writeLong(dest, 12, this.OooO);
      IInterface serviceInterface = this.OooOO0O;
      if (serviceInterface != null) {
         serviceBinder = serviceInterface.asBinder();
      }

      SafeParcelWriter.writeIBinder(dest, 13, serviceBinder, false);
      SafeParcelWriter.finishObjectHeader(dest, start);
   }
}
