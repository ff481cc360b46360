/*
 * Pairs an account name with GoogleSignInOptions in a parcelable that SignInHubActivity uses as
 * its sign-in configuration. It is written as safe-parcel fields 2 and 5, and its CREATOR is an
 * instance of o000O00O_2. equals and hashCode use the same two fields, so equal configurations
 * hash alike.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import auth.signin.internal.o00000_2;
import auth.signin.internal.o000O00O_2;

import app.client.o0000O0_2;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInConfiguration extends AbstractSafeParcelable implements ReflectedParcelable {
    public static final Parcelable.Creator<SignInConfiguration> CREATOR = new o000O00O_2();

    private final String accountName;

    private GoogleSignInOptions options;

    public SignInConfiguration(String str, GoogleSignInOptions googleSignInOptions) {
        // The stored name is whatever o0000O0_2.OooO0o returns for str; options may be null.
        this.accountName = o0000O0_2.OooO0o(str);
        this.options = googleSignInOptions;
    }

    public final GoogleSignInOptions getOptions() {
        return this.options;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SignInConfiguration)) {
            return false;
        }
        SignInConfiguration signInConfiguration = (SignInConfiguration) obj;
        // Options are compared null-safely: two null options are equal, while one null and one
        // non-null are not.
        return this.accountName.equals(signInConfiguration.accountName) && (this.options == null ? signInConfiguration.options == null : this.options.equals(signInConfiguration.options));
    }

    @Override
    public final int hashCode() {
        // Builds the hash by feeding accountName and then options into an o00000_2 and finishing
        // with OooO0O0.
        return new o00000_2().OooO00o(this.accountName).OooO00o(this.options).OooO0O0();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.accountName, false);
        SafeParcelWriter.writeParcelable(parcel, 5, this.options, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
