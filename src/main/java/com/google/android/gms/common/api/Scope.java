/*
 * Wraps a non-empty scope URI string together with a version number and carries both across
 * parcels. Equality, hashing and toString use only the URI, so two scopes that differ only in
 * version are equal. Writing happens in writeToParcel and reading in OooO00o_2, so the two must
 * use the same field ids.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class Scope extends AbstractSafeParcelable implements ReflectedParcelable {
    @NonNull
    public static final Parcelable.Creator<Scope> CREATOR = new OooO00o_2();
    /**
     * Version number. The public constructor always sets it to 1, so other values arrive only
     * through the parcel path.
     */
    final int OooO00o;

    private final String OooO0O0;

    Scope(int version, String scopeUri) {
        // Both constructors pass through this check, so a parcel that lacks a URI fails while it
        // is being read.
        Preconditions.checkNotEmpty(scopeUri, "scopeUri must not be null or empty");
        this.OooO00o = version;
        this.OooO0O0 = scopeUri;
    }

    public Scope(String scopeUri) {
        this(1, scopeUri);
    }

    /** Gets the URI for this scope. */
    public String OooOO0o() {
        return this.OooO0O0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Scope)) {
            return false;
        }

        // The field cannot be null here because the constructor rejected null. The version is not
        // compared.
        return this.OooO0O0.equals(((Scope) o).OooO0O0);
    }

    @Override
    public int hashCode() {
        return this.OooO0O0.hashCode();
    }

    @Override
    public String toString() {
        return this.OooO0O0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int versionValue = this.OooO00o;

        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, versionValue);
        SafeParcelWriter.writeString(dest, 2, OooOO0o(), false);
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
