/*
 * Holds picker display options and a version number as a parcelable. The constructor keeps an auto
 * sign-in flag and an integer mode consistent in a way that depends on the version. The nested
 * builder always produces a version 2 config with fixed defaults.
 */
package com.google.android.gms.auth.api.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class CredentialPickerConfig extends AbstractSafeParcelable implements ReflectedParcelable {

  public static final Parcelable.Creator<CredentialPickerConfig> CREATOR =
      new OooO0OO_2();

  private final boolean OooO0O0;

  private final boolean OooO0OO;

  private final boolean OooO0Oo;

  private final int OooO0o0;

  private final int OooO00o;

  CredentialPickerConfig(int version, boolean showCancelButton,
                         boolean showAddAccountButton, boolean autoSignIn,
                         int mode) {
    this.OooO00o = version;
    this.OooO0O0 = showCancelButton;
    this.OooO0OO = showAddAccountButton;
    if (version < 2) {
      // older versions derive the mode from the auto sign-in flag
      this.OooO0Oo = autoSignIn;
      this.OooO0o0 = autoSignIn ? 3 : 1;
    } else {
      // From version 2 on, the mode decides and the flag is derived from it: mode 3 sets the flag
      // and any other mode clears it. For example version 1 with autoSignIn true stores mode 3,
      // while version 2 with mode 1 stores the flag false.
      this.OooO0Oo = mode == 3;
      this.OooO0o0 = mode;
    }
  }

  private CredentialPickerConfig(OooO00o_2 builder) {
    // Always version 2 with autoSignIn false; that flag is ignored on this path because the mode
    // decides.
    this(2, builder.OooO00o, builder.OooO0O0, false, builder.OooO0OO);
  }

  /**
   * Reads the mode rather than the stored flag; both agree because the constructor derives one
   * from the other.
   */
  public final boolean OooOO0o() {
    return this.OooO0o0 == 3;
  }

  public final boolean OooOOO() {
    return this.OooO0O0;
  }

  public final boolean OooOOOO() {
    return this.OooO0OO;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeBoolean(parcel, 1, this.OooOOO());
    SafeParcelWriter.writeBoolean(parcel, 2, this.OooOOOO());
    // Id 3 carries the derived flag, id 4 the mode itself and id 1000 the version.
    SafeParcelWriter.writeBoolean(parcel, 3, this.OooOO0o());
    SafeParcelWriter.writeInt(parcel, 4, this.OooO0o0);
    SafeParcelWriter.writeInt(parcel, 1000, this.OooO00o);
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }

  public static class OooO00o_2 {

    /**
     * Defaults handed to the constructor: OooO00o becomes the cancel flag (false), OooO0O0 the
     * add-account flag (true) and OooO0OO the mode (1).
     */
    private boolean OooO00o = false;
    private boolean OooO0O0 = true;
    private int OooO0OO = 1;

    public CredentialPickerConfig OooO00o() {
      return new CredentialPickerConfig(this);
    }
  }
}
