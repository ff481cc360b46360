/*
 * Wraps a package name as a parcelable value whose equality, hash and text form depend only on
 * that string. A shared instance for "com.google.android.gms" is built once at class load, and the
 * factory hands it back for that name, so callers get one object for it. Any other name gets a new
 * instance. The parcel holds just the string, as field 1.
 */
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.Preconditions;
import app.fitness.data.DeviceNameCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzc
  extends AbstractSafeParcelable {
  public static final zzc OooO0O0;
  
  public static final Parcelable.Creator<zzc> CREATOR;
  
  private final String OooO00o;
  
  static {
    OooO0O0 = new zzc("com.google.android.gms");
    CREATOR = new DeviceNameCreator();
  }
  
  public zzc(String packageName) {
    // A null name fails here, which lets equals and hashCode call methods on the field without
    // null guards.
    this.OooO00o = (String)Preconditions.checkNotNull(packageName);
  }
  
  // Reuses the shared instance for the "com.google.android.gms" package.
  public static zzc OooOOO(String packageName) {
    return "com.google.android.gms".equals(packageName) ? OooO0O0 : new zzc(packageName);
  }
  
  public final String OooOO0o() {
    return this.OooO00o;
  }
  
  @Override
  public final boolean equals(Object obj) {
    return (obj == this) ? true : (!(obj instanceof zzc) ? false : this.OooO00o.equals(((zzc)obj).OooO00o));
  }
  
  @Override
  public final int hashCode() {
    return this.OooO00o.hashCode();
  }
  
  @Override
  public final String toString() {
    return String.format("Application{%s}", new Object[] { this.OooO00o });
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, this.OooO00o, false);
    SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
  }
}
