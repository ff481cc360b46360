/*
 * Holds a request to update a data set over a time span, together with a status callback, and
 * writes it into a Parcel as SafeParcel fields 1 to 4. The constructor wraps the incoming binder
 * through StatusCallbackStub.asInterface. OooOO0o turns that callback back into a binder so
 * writeToParcel can send it. Equality, hashing and toString use the two times and the data set,
 * but not the callback.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.internal.fitness.StatusCallbackStub;
import com.google.android.gms.internal.fitness.StatusCallback;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DataUpdateRequest extends AbstractSafeParcelable
{
   /**
    * Creator that Android uses to rebuild instances from a Parcel. It has to read the same field
    * ids that writeToParcel writes.
    */
   public static final Parcelable.Creator<DataUpdateRequest> CREATOR = new fitnessrequest.DataUpdateRequestCreator();

   //Fields
   // callback wrapped around the binder passed in
   private final StatusCallback OooO0Oo;
   // data set to update
   private final DataSet OooO0OO;
   // end time in milliseconds
   private final long OooO0O0;
   // start time in milliseconds
   private final long OooO00o;

   /**
    * l goes into the start field and l1 into the end field, in that order. Nothing checks that
    * start comes before end, and the binder is wrapped exactly as passed.
    */
   public DataUpdateRequest(long l, long l1, DataSet dataset, IBinder ibinder) {
      OooO00o = l;
      OooO0O0 = l1;
      OooO0OO = dataset;
      OooO0Oo = StatusCallbackStub.asInterface(ibinder);
   }

   /**
    * Returns the binder behind the callback, or null when there is no callback. This lets
    * writeToParcel write field 4 whether or not a callback is held.
    */
   public IBinder OooOO0o() {
      IInterface callback = OooO0Oo;
      if (callback == null) {
         return null;
      } else {
         return callback.asBinder();
      }
   }

   public DataSet OooOOO() {
      return OooO0OO;
   }

   /**
    * Two requests match when their start, end and data set agree. The callback is not compared, so
    * requests with different callbacks still count as equal.
    */
   public boolean equals(Object obj) {
      if (obj != this) {
         if (obj instanceof DataUpdateRequest) {
            obj = (DataUpdateRequest) obj;
            if (OooO00o != ((DataUpdateRequest) (obj)).OooO00o
                  || OooO0O0 != ((DataUpdateRequest) (obj)).OooO0O0
                  || !ObjectUtils.equal(OooO0OO, ((DataUpdateRequest) (obj)).OooO0OO)) {
               return false;
            }
         } else {
            return false;
         }
      }
      return true;
   }

   /**
    * Hashes the same three values that equals compares, so equal requests always get equal hash
    * codes.
    */
   public int hashCode() {
      return ObjectUtils.hash(new Object[] {
            Long.valueOf(OooO00o), Long.valueOf(OooO0O0), OooO0OO
      });
   }

   public String toString() {
      return ObjectUtils.toStringHelper(this).add(
            "startTimeMillis", Long.valueOf(OooO00o)
      ).add("endTimeMillis", Long.valueOf(OooO0O0)).add(
            "dataSet", OooO0OO
      ).toString();
   }

   public void writeToParcel(Parcel parcel, int i) {
      // The position returned here is what finishObjectHeader needs to write the object's length,
      // so the two calls must stay paired around all field writes.
      int i1 = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeLong(parcel, 1, OooO00o);
      SafeParcelWriter.writeLong(parcel, 2, OooO0O0);
      // Field ids 1 to 4 written here are the ids a reader must switch on. The data set is written
      // through its getter as a nested Parcelable.
      SafeParcelWriter.writeParcelable(parcel, 3, OooOOO(), i, false);
      SafeParcelWriter.writeIBinder(parcel, 4, OooOO0o(), false);
      SafeParcelWriter.finishObjectHeader(parcel, i1);
   }
}
