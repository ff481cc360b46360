/*
 * Parcelable request whose constructor normalizes its inputs, replacing null scopes, features and
 * bundle with empty values, and whose serialization is delegated to o0Oo0oo_2, its CREATOR.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class GetServiceRequest extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new o0Oo0oo_2();
    /**
     * Shared empty arrays that replace null, so the scope and feature arrays are never null once
     * construction ends.
     */
    static final Scope[] OooOOOO = new Scope[0];
    static final Feature[] OooOOOo = new Feature[0];
    final int OooO00o;
    final int OooO0O0;
    final int OooO0OO;
    String OooO0Oo;
    Account OooO0oo;
    IBinder OooO0o0;
    Scope[] OooO0o;
    Bundle OooO0oO;
    Feature[] OooO;
    Feature[] OooOO0;
    final boolean OooOO0O;
    final int OooOO0o;
    boolean OooOOO0;
    private final String OooOOO;

    GetServiceRequest(int version, int minVersion, int serviceId, String packageName, IBinder iBinder, Scope[] scopeArr, Bundle bundle, Account account, Feature[] featureArr, Feature[] featureArr2, boolean connectionFlag, int requestFlags, boolean updateRequested, String attributionTag) {
        if (scopeArr == null) {
            scopeArr = OooOOOO;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (featureArr == null) {
            featureArr = OooOOOo;
        }
        if (featureArr2 == null) {
            featureArr2 = OooOOOo;
        }
        this.OooO00o = version;
        this.OooO0O0 = minVersion;
        this.OooO0OO = serviceId;
        // An equal package name is replaced by the literal constant; the stored value is
        // unchanged.
        if ("com.google.android.gms".equals(packageName)) {
            this.OooO0Oo = "com.google.android.gms";
        } else {
            this.OooO0Oo = packageName;
        }
        // Before version 2 the binder carries the account itself.
        if (version < 2) {
            // A null binder gives a null account, the account argument is ignored and OooO0o0
            // stays null; at version 2 and above the binder and the account are both stored as
            // passed.
            this.OooO0oo = iBinder != null ? OooO00o_2.OooO0OO(OooOO0_2.OooO00o_2.OooO0O0(iBinder)) : null;
        } else {
            this.OooO0o0 = iBinder;
            this.OooO0oo = account;
        }
        this.OooO0o = scopeArr;
        this.OooO0oO = bundle;
        this.OooO = featureArr;
        this.OooOO0 = featureArr2;
        this.OooOO0O = connectionFlag;
        this.OooOO0o = requestFlags;
        this.OooOOO0 = updateRequested;
        this.OooOOO = attributionTag;
    }

    /**
     * Returns the attribution tag, the last constructor argument, which may be null.
     */
    public final String OooOO0o() {
        return this.OooOOO;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writing goes through the same o0Oo0oo_2 class that serves as CREATOR, which keeps the
        // field ids in one place.
        o0Oo0oo_2.OooO00o(this, parcel, i);
    }
}
