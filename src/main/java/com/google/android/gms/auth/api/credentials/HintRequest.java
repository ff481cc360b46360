/*
 * Holds a parcelable hint request. It carries a required picker config, add-account and cancel
 * flags, a required array of credential types and, from version 2, a default-account flag and two
 * strings. writeToParcel writes these under ids 1 to 7 plus the version under id 1000.
 */
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class HintRequest extends AbstractSafeParcelable implements ReflectedParcelable {

  public static final Parcelable.Creator<HintRequest> CREATOR = new OooO_2();

  private final boolean OooO0o;

  private final String OooO0oO;

  private final String OooO0oo;

  private final CredentialPickerConfig OooO0O0;

  private final boolean OooO0OO;

  private final boolean OooO0Oo;

  private final String[] OooO0o0;

  private final int OooO00o;

  HintRequest(int version,
              CredentialPickerConfig credentialPickerConfig,
              boolean showAddAccountButton,
              boolean showCancelButton, String[] credentialTypes,
              boolean allowDefaultAccount,
              String accountType, String mServiceId) {
    this.OooO00o = version;
    // Unlike CredentialRequest, this does not put in a default config: a null config throws here.
    this.OooO0O0 = (CredentialPickerConfig) Preconditions.checkNotNull(
        credentialPickerConfig);
    this.OooO0OO = showAddAccountButton;
    this.OooO0Oo = showCancelButton;
    // Kept by reference after the null check, so the array seen through OooOO0o is the caller's.
    this.OooO0o0 = (String[]) Preconditions.checkNotNull(credentialTypes);
    // Below version 2 the caller's default-account flag and two strings are dropped: the flag
    // becomes true and the strings null. For example version 1 with allowDefaultAccount false
    // still gives OooOo00() true.
    if (version < 2) {

      this.OooO0o = true;
      this.OooO0oO = null;
      this.OooO0oo = null;
    } else {

      this.OooO0o = allowDefaultAccount;
      this.OooO0oO = accountType;
      this.OooO0oo = mServiceId;
    }
  }

  public final String[] OooOO0o() {
    return this.OooO0o0;
  }

  public final CredentialPickerConfig OooOOO() {
    return this.OooO0O0;
  }

  public final String OooOOOO() {
    return this.OooO0oo;
  }

  public final String OooOOo() {
    return this.OooO0oO;
  }

  public final boolean OooOOoo() {
    return this.OooO0OO;
  }

  public final boolean OooOo00() {
    return this.OooO0o;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeParcelable(parcel, 1, this.OooOOO(), flags, false);
    SafeParcelWriter.writeBoolean(parcel, 2, this.OooOOoo());
    // The cancel flag has no getter here, so it is written straight from the field.
    SafeParcelWriter.writeBoolean(parcel, 3, this.OooO0Oo);
    SafeParcelWriter.writeStringArray(parcel, 4, this.OooOO0o(), false);
    SafeParcelWriter.writeBoolean(parcel, 5, this.OooOo00());
    SafeParcelWriter.writeString(parcel, 6, this.OooOOo(), false);
    SafeParcelWriter.writeString(parcel, 7, this.OooOOOO(), false);
    SafeParcelWriter.writeInt(parcel, 1000, this.OooO00o);
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }
}
