/*
 * Bundles a data source, a data type and a PendingIntent with a status callback made from a
 * binder, for a listener registration call. The public constructor stores the values without
 * checks. equals, hashCode and toString use the source, type and intent but never the callback.
 * writeToParcel writes the three values as nested parcelables under ids 1 to 3 and the callback
 * binder as id 4.
 */
package com.google.android.gms.fitness.request;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.internal.fitness.StatusCallbackStub;
import com.google.android.gms.internal.fitness.StatusCallback;

import app.client.ObjectUtils;
import registration.DataUpdateListenerRegistrationRequestCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DataUpdateListenerRegistrationRequest
  extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<DataUpdateListenerRegistrationRequest> CREATOR = new DataUpdateListenerRegistrationRequestCreator();
  
  private final StatusCallback OooO0Oo;
  
  private DataSource OooO00o;
  
  private DataType OooO0O0;
  
  private final PendingIntent OooO0OO;
  
  public DataUpdateListenerRegistrationRequest(DataSource dataSource, DataType dataType, PendingIntent pendingIntent, IBinder callback) {
    this.OooO00o = dataSource;
    this.OooO0O0 = dataType;
    this.OooO0OO = pendingIntent;
    // The binder is turned into a StatusCallback here, and writeToParcel turns it back with
    // asBinder.
    this.OooO0Oo = StatusCallbackStub.asInterface(callback);
  }
  
  public DataSource OooOO0o() {
    return this.OooO00o;
  }
  
  public DataType OooOOO() {
    return this.OooO0O0;
  }
  
  public PendingIntent OooOOOO() {
    return this.OooO0OO;
  }
  
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true; 
    if (obj instanceof DataUpdateListenerRegistrationRequest) {
      DataUpdateListenerRegistrationRequest dataUpdateListenerRegistrationRequest = (DataUpdateListenerRegistrationRequest)obj;
      if (ObjectUtils.equal(this.OooO00o, dataUpdateListenerRegistrationRequest.OooO00o) && ObjectUtils.equal(this.OooO0O0, dataUpdateListenerRegistrationRequest.OooO0O0) && ObjectUtils.equal(this.OooO0OO, dataUpdateListenerRegistrationRequest.OooO0OO))
        return true; 
    } 
    return false;
  }
  
  @Override
  public int hashCode() {
    // The hash uses the same three values as equals, so equal requests hash alike; the callback is
    // left out of both.
    return ObjectUtils.hash(new Object[] { this.OooO00o, this.OooO0O0, this.OooO0OO });
  }
  
  @Override
  public String toString() {
    return ObjectUtils.toStringHelper(this).add("dataSource", this.OooO00o).add("dataType", this.OooO0O0).add("pendingIntent", this.OooO0OO).toString();
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    // Each of the three values is written with false, so a null source, type or intent is left out
    // of the parcel rather than written as null.
    SafeParcelWriter.writeParcelable(parcel, 1, OooOO0o(), flags, false);
    SafeParcelWriter.writeParcelable(parcel, 2, OooOOO(), flags, false);
    SafeParcelWriter.writeParcelable(parcel, 3, OooOOOO(), flags, false);
    StatusCallback callback = this.OooO0Oo;
    // A null callback gives a null binder, which is likewise omitted.
    SafeParcelWriter.writeIBinder(parcel, 4, (callback == null) ? null : callback.asBinder(), false);
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }
}
