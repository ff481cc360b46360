/*
 * Carries a version, two ints and an optional Scope array for parceling. The package-private
 * constructor sets all four values, while the public one fixes the version at 1. writeToParcel
 * emits the version as field 1, the two ints as fields 2 and 3, and the scope array as field 4.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class SignInButtonConfig extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInButtonConfig> CREATOR = new OooOo_2();

    private final int OooO0O0;

    private final int OooO0OO;

    private final Scope[] OooO0Oo;

    private final int OooO00o;

    SignInButtonConfig(int version, int buttonSize, int colorScheme, Scope[] scopes) {
        this.OooO00o = version;
        this.OooO0O0 = buttonSize;
        this.OooO0OO = colorScheme;
        this.OooO0Oo = scopes;
    }

    // The scopes argument is not stored by this constructor.
    public SignInButtonConfig(int buttonSize, int colorScheme, Scope[] scopes) {
        this(1, buttonSize, colorScheme, null);
    }

    public int OooOO0o() {
        return this.OooO0O0;
    }

    public int OooOOO() {
        return this.OooO0OO;
    }

    public Scope[] OooOOOO() {
        return this.OooO0Oo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(dest);
        // The version has no getter, so it is written straight from the field.
        SafeParcelWriter.writeInt(dest, 1, this.OooO00o);
        SafeParcelWriter.writeInt(dest, 2, OooOO0o());
        SafeParcelWriter.writeInt(dest, 3, OooOOO());
        // Because writeNull is false, a null array writes no field 4 at all, so an object built by
        // the three-argument constructor parcels only fields 1 to 3.
        SafeParcelWriter.writeTypedArray(dest, 4, OooOOOO(), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
