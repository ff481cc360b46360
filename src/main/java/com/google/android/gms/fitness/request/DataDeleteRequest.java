/*
 * Holds the parameters of a fitness data delete: a start and end time in milliseconds, lists of
 * data sources, data types and sessions, three flags, and a status callback made from a binder.
 * The constructor stores everything as given, except that the source and type lists are wrapped
 * read-only; the getters and writeToParcel then expose or serialize these fields. equals compares
 * every field but the callback, and hashCode uses only the two times, which keeps equal requests
 * on equal hashes.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.fitness.StatusCallbackStub;
import com.google.android.gms.internal.fitness.StatusCallback;

import java.util.Collections;
import java.util.List;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DataDeleteRequest
  extends AbstractSafeParcelable {
  public static final Parcelable.Creator<DataDeleteRequest> CREATOR = new o00oO0o_2();
  
  private final boolean OooO0o;
  
  private final boolean OooO0oO;
  
  private final boolean OooO;
  
  private final long OooO0O0;
  
  private final List OooO0o0;
  
  private final long OooO00o;
  
  private final StatusCallback OooO0oo;
  
  private final List OooO0OO;
  
  private final List OooO0Oo;
  
  /**
   * Collections.unmodifiableList throws NullPointerException on null, so the source and type lists
   * must be non-null; the sessions list is kept as passed and may be null.
   */
  DataDeleteRequest(long startTimeMillis, long endTimeMillis, List dataSources, List dateTypes, List sessions, boolean deleteAllData, boolean deleteAllSessions, boolean deleteByTimeRange, IBinder callback) {
    this.OooO00o = startTimeMillis;
    this.OooO0O0 = endTimeMillis;
    this.OooO0OO = Collections.unmodifiableList(dataSources);
    this.OooO0Oo = Collections.unmodifiableList(dateTypes);
    this.OooO0o0 = sessions;
    this.OooO0o = deleteAllData;
    this.OooO0oO = deleteAllSessions;
    this.OooO = deleteByTimeRange;
    this.OooO0oo = StatusCallbackStub.asInterface(callback);
  }
  
  public boolean OooOO0o() {
    return this.OooO0o;
  }
  
  public boolean OooOOO() {
    return this.OooO0oO;
  }
  
  public List OooOOOO() {
    return this.OooO0OO;
  }
  
  public List OooOOo() {
    return this.OooO0Oo;
  }
  
  public List OooOOoo() {
    return this.OooO0o0;
  }
  
  @Override
  public boolean equals(Object obj) {
    if (obj == this)
      return true; 
    if (!(obj instanceof DataDeleteRequest))
      return false; 
    DataDeleteRequest dataDeleteRequest = (DataDeleteRequest)obj;
    // Requests that differ only in their callback are equal.
    if (this.OooO00o == dataDeleteRequest.OooO00o && this.OooO0O0 == dataDeleteRequest.OooO0O0 && ObjectUtils.equal(this.OooO0OO, dataDeleteRequest.OooO0OO) && ObjectUtils.equal(this.OooO0Oo, dataDeleteRequest.OooO0Oo) && ObjectUtils.equal(this.OooO0o0, dataDeleteRequest.OooO0o0) && this.OooO0o == dataDeleteRequest.OooO0o && this.OooO0oO == dataDeleteRequest.OooO0oO && this.OooO == dataDeleteRequest.OooO)
      return true; 
    return false;
  }
  
  @Override
  public int hashCode() {
    // Hashing only the times stays consistent with equals, since equal requests always share both
    // times; requests that differ only in lists or flags simply collide.
    return ObjectUtils.hash(new Object[] { Long.valueOf(this.OooO00o), Long.valueOf(this.OooO0O0) });
  }
  
  @Override
  public String toString() {
    ObjectUtils.ToStringHelper toStringHelper = ObjectUtils.toStringHelper(this).add("startTimeMillis", Long.valueOf(this.OooO00o)).add("endTimeMillis", Long.valueOf(this.OooO0O0)).add("dataSources", this.OooO0OO).add("dateTypes", this.OooO0Oo).add("sessions", this.OooO0o0).add("deleteAllData", Boolean.valueOf(this.OooO0o)).add("deleteAllSessions", Boolean.valueOf(this.OooO0oO));
    boolean bool = this.OooO;
    // deleteByTimeRange is printed only when true, so a false value leaves no entry at all.
    if (bool)
      toStringHelper.add("deleteByTimeRange", Boolean.valueOf(bool)); 
    return toStringHelper.toString();
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeLong(parcel, 1, this.OooO00o);
    SafeParcelWriter.writeLong(parcel, 2, this.OooO0O0);
    SafeParcelWriter.writeTypedList(parcel, 3, OooOOOO(), false);
    SafeParcelWriter.writeTypedList(parcel, 4, OooOOo(), false);
    SafeParcelWriter.writeTypedList(parcel, 5, OooOOoo(), false);
    SafeParcelWriter.writeBoolean(parcel, 6, OooOO0o());
    SafeParcelWriter.writeBoolean(parcel, 7, OooOOO());
    StatusCallback callback = this.OooO0oo;
    // A null callback becomes a null binder, which the false argument leaves out of the parcel.
    SafeParcelWriter.writeIBinder(parcel, 8, (callback == null) ? null : callback.asBinder(), false);
    // This flag goes under id 10; no field 9 is written.
    SafeParcelWriter.writeBoolean(parcel, 10, this.OooO);
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }
}
