/*
 * Holds an account type and token string pair as a parcelable. It rejects a null or empty value
 * for either at construction, bases equality and hash on both strings, and writes them as ids 1
 * and 2.
 */
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import auth.api.credentials.IdTokenCreator;

import app.client.ObjectUtils;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IdToken extends AbstractSafeParcelable implements ReflectedParcelable {

  /**
   * The creator comes from another package, IdTokenCreator, and it must read back the same two ids
   * written below.
   */
  public static final Parcelable.Creator<IdToken> CREATOR = new IdTokenCreator();

  private final String OooO00o;

  private final String OooO0O0;

  public IdToken(String accountType, String idToken) {
    // TextUtils.isEmpty is true for both null and an empty string, so both fail checkArgument. A
    // string of spaces passes because nothing is trimmed.
    Preconditions.checkArgument(!TextUtils.isEmpty((CharSequence)accountType), "account type string cannot be null or empty");
    Preconditions.checkArgument(!TextUtils.isEmpty((CharSequence)idToken), "id token string cannot be null or empty");
    this.OooO00o = accountType;
    this.OooO0O0 = idToken;
  }

  public final String OooOO0o() {
    return this.OooO00o;
  }

  public final String OooOOO() {
    return this.OooO0O0;
  }

  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof IdToken)) {
      return false;
    }
    final IdToken idToken = (IdToken)o;
    // Both strings must match; the constructor guarantees that neither is null in an instance
    // built through it.
    return ObjectUtils.equal(this.OooO00o, idToken.OooO00o) && ObjectUtils.equal(this.OooO0O0, idToken.OooO0O0);
  }

  @Override
  public final int hashCode() {
    // Hashes the same two fields that equals compares, keeping equal tokens at equal hashes.
    return ObjectUtils.hash(this.OooO00o, this.OooO0O0);
  }

  @Override
  public final void writeToParcel(final Parcel parcel, final int flags) {
    final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, this.OooOO0o(), false);
    SafeParcelWriter.writeString(parcel, 2, this.OooOOO(), false);
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }
}
