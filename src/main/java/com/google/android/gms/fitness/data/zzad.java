/*
 * Pairs a Session with a DataSet as a parcelable value. equals and hashCode both use exactly these
 * two references through ObjectUtils, so two instances match when both parts compare equal.
 * toString prints the parts under the labels session and dataSet. writeToParcel stores the session
 * as field 1 and the data set as field 2 inside one safe-parcel header.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.client.ObjectUtils;
import app.fitness.data.SessionDataSetCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzad
  extends AbstractSafeParcelable {
  public static final Parcelable.Creator<zzad> CREATOR = new SessionDataSetCreator();
  
  private final DataSet OooO0O0;
  
  private final Session OooO00o;
  
  public zzad(Session session, DataSet dataSet) {
    this.OooO00o = session;
    this.OooO0O0 = dataSet;
  }
  
  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof zzad))
      return false; 
    zzad other = (zzad)obj;
    return (ObjectUtils.equal(this.OooO00o, other.OooO00o) && ObjectUtils.equal(this.OooO0O0, other.OooO0O0));
  }
  
  @Override
  public final int hashCode() {
    return ObjectUtils.hash(new Object[] { this.OooO00o, this.OooO0O0 });
  }
  
  @Override
  public final String toString() {
    return ObjectUtils.toStringHelper(this).add("session", this.OooO00o).add("dataSet", this.OooO0O0).toString();
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    // With the last argument false, a null session is left out of the parcel instead of being
    // written as a null entry; the same holds for the data set on the next line.
    SafeParcelWriter.writeParcelable(parcel, 1, this.OooO00o, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 2, this.OooO0O0, flags, false);
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }
}
