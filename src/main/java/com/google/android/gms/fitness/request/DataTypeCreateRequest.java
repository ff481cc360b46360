/*
 * Describes a request to create a data type from a name and a list of fields, with a callback made
 * from a binder. The constructor wraps the field list read-only, and the getters feed
 * writeToParcel, which stores the name, the fields and the callback binder as ids 1 to 3. equals
 * and hashCode use only the name and fields, so the callback never affects equality.
 */
package com.google.android.gms.fitness.request;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.fitness.o00000O0_2;
import com.google.android.gms.internal.fitness.o00000O_2;

import java.util.Collections;
import java.util.List;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class DataTypeCreateRequest
  extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<DataTypeCreateRequest> CREATOR = new o0OO00O_2();
  
  private final o00000O_2 OooO0OO;
  
  private final List OooO0O0;
  
  private final String OooO00o;
  
  DataTypeCreateRequest(String name, List fields, IBinder callback) {
    this.OooO00o = name;
    // unmodifiableList throws NullPointerException on a null list, so a field list must always be
    // given.
    this.OooO0O0 = Collections.unmodifiableList(fields);
    this.OooO0OO = o00000O0_2.OooO0O0(callback);
  }
  
  public List OooOO0o() {
    return this.OooO0O0;
  }
  
  public String OooOOO() {
    return this.OooO00o;
  }
  
  @Override
  public boolean equals(Object obj) {
    if (obj == this)
      return true; 
    if (obj instanceof DataTypeCreateRequest) {
      DataTypeCreateRequest dataTypeCreateRequest = (DataTypeCreateRequest)obj;
      if (ObjectUtils.equal(this.OooO00o, dataTypeCreateRequest.OooO00o) && ObjectUtils.equal(this.OooO0O0, dataTypeCreateRequest.OooO0O0))
        return true; 
    } 
    return false;
  }
  
  @Override
  public int hashCode() {
    // Hash and equals use the same two values, so equal requests hash alike.
    return ObjectUtils.hash(new Object[] { this.OooO00o, this.OooO0O0 });
  }
  
  @Override
  public String toString() {
    return ObjectUtils.toStringHelper(this).add("name", this.OooO00o).add("fields", this.OooO0O0).toString();
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, OooOOO(), false);
    SafeParcelWriter.writeTypedList(parcel, 2, OooOO0o(), false);
    o00000O_2 callback = this.OooO0OO;
    // A null callback gives a null binder, which is omitted from the parcel since the last
    // argument is false.
    SafeParcelWriter.writeIBinder(parcel, 3, (callback == null) ? null : callback.asBinder(), false);
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }
}
