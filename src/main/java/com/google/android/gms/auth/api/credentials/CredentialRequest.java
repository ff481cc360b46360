/*
 * Holds a parcelable credential request. It carries a support flag, a required array of credential
 * types, two picker configs, a default-account flag and, from version 3, an id-token flag and two
 * strings. Null configs are replaced by builder defaults, and writeToParcel writes every field
 * under ids 1 to 8, with the version under id 1000.
 */
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CredentialRequest extends AbstractSafeParcelable {

  public static final Parcelable.Creator<CredentialRequest> CREATOR = new OooO0o_2();

  private final boolean OooO;

  private final boolean OooO0o;

  private final String OooO0oO;

  private final String OooO0oo;

  private final boolean OooO0O0;

  private final CredentialPickerConfig OooO0Oo;

  private final CredentialPickerConfig OooO0o0;

  private final String[] OooO0OO;

  private final int OooO00o;

  CredentialRequest(int version, boolean isPasswordLoginSupported,
                    String[] credentialTypes,
                    CredentialPickerConfig defaultConfigInterval,
                    CredentialPickerConfig pickerConfigInterval,
                    boolean idTokenRequired, String accountType,
                    String serviceId, boolean allowDefaultAccount) {
    this.OooO00o = version;
    this.OooO0O0 = isPasswordLoginSupported;
    // checkNotNull throws on a null array and returns the same reference, so later changes to the
    // array show through OooOO0o.
    this.OooO0OO = (String[]) Preconditions.checkNotNull(credentialTypes);
    // A null config becomes a fresh builder default: version 2, mode 1, cancel off and add-account
    // on. So both config getters never return null.
    this.OooO0Oo = defaultConfigInterval == null ? new CredentialPickerConfig.OooO00o_2().OooO00o() : defaultConfigInterval;
    this.OooO0o0 = pickerConfigInterval == null ? new CredentialPickerConfig.OooO00o_2().OooO00o() : pickerConfigInterval;
    // Below version 3 the caller's id-token flag and the two strings are ignored: the flag is
    // forced true and the strings null. For example version 2 with idTokenRequired false still
    // gives OooOo00() true.
    if (version < 3) {

      this.OooO0o = true;
      this.OooO0oO = null;
      this.OooO0oo = null;
    } else {

      this.OooO0o = idTokenRequired;
      this.OooO0oO = accountType;
      this.OooO0oo = serviceId;
    }
    // Unlike the three fields above, this one is kept for every version.
    this.OooO = allowDefaultAccount;
  }

  public final String[] OooOO0o() {
    return this.OooO0OO;
  }

  public final CredentialPickerConfig OooOOO() {
    return this.OooO0o0;
  }

  public final CredentialPickerConfig OooOOOO() {
    return this.OooO0Oo;
  }

  public final String OooOOo() {
    return this.OooO0oo;
  }

  public final String OooOOoo() {
    return this.OooO0oO;
  }

  public final boolean OooOo00() {
    return this.OooO0o;
  }

  public final boolean OooOo0O() {
    return this.OooO0O0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeBoolean(parcel, 1, this.OooOo0O());
    SafeParcelWriter.writeStringArray(parcel, 2, this.OooOO0o(), false);
    SafeParcelWriter.writeParcelable(parcel, 3, this.OooOOOO(), flags, false);
    SafeParcelWriter.writeParcelable(parcel, 4, this.OooOOO(), flags, false);
    SafeParcelWriter.writeBoolean(parcel, 5, this.OooOo00());
    SafeParcelWriter.writeString(parcel, 6, this.OooOOoo(), false);
    SafeParcelWriter.writeString(parcel, 7, this.OooOOo(), false);
    // The version goes out as id 1000 between ids 7 and 8. Each value carries its id in its own
    // header, so a reader that matches by id is unaffected by this order.
    SafeParcelWriter.writeInt(parcel, 1000, this.OooO00o);
    SafeParcelWriter.writeBoolean(parcel, 8, this.OooO);
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }
}
