/*
 * Packages a query for data sources: a list of data types, a list of integer source types, a flag
 * for including database-only sources, and a callback made from a binder. It defines no equals or
 * hashCode, so instances compare by identity. writeToParcel emits the two lists, the flag and the
 * callback binder as ids 1 to 4.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.fitness.o00000_2;
import com.google.android.gms.internal.fitness.DataSourcesCallback;

import java.util.List;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DataSourcesRequest
  extends AbstractSafeParcelable {
  public static final Parcelable.Creator<DataSourcesRequest> CREATOR = new o0Oo0oo_2();
  
  private final DataSourcesCallback OooO0Oo;
  
  private final List OooO00o;
  
  private final boolean OooO0OO;
  
  private final List OooO0O0;
  
  DataSourcesRequest(List dataTypes, List sourceTypes, boolean includeDbOnlySources, IBinder callback) {
    this.OooO00o = dataTypes;
    this.OooO0O0 = sourceTypes;
    this.OooO0OO = includeDbOnlySources;
    this.OooO0Oo = o00000_2.asInterface(callback);
  }
  
  public List OooOO0o() {
    return this.OooO00o;
  }
  
  @Override
  public String toString() {
    ObjectUtils.ToStringHelper toStringHelper = ObjectUtils.toStringHelper(this).add("dataTypes", this.OooO00o).add("sourceTypes", this.OooO0O0);
    // The flag is printed only when true, as the string "true"; a false flag leaves no entry.
    if (this.OooO0OO)
      toStringHelper.add("includeDbOnlySources", "true"); 
    return toStringHelper.toString();
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeTypedList(parcel, 1, OooOO0o(), false);
    SafeParcelWriter.writeIntegerList(parcel, 2, this.OooO0O0, false);
    SafeParcelWriter.writeBoolean(parcel, 3, this.OooO0OO);
    DataSourcesCallback callback = this.OooO0Oo;
    // A null callback yields a null binder, which the false argument leaves out of the parcel.
    SafeParcelWriter.writeIBinder(parcel, 4, (callback == null) ? null : callback.asBinder(), false);
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }
}
