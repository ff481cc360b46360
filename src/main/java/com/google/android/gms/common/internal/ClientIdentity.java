/*
 * Value pair of an int and a string that compares, hashes, prints and parcels itself; equal
 * objects agree on both fields.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.client.ClientIdentityCreator;
import app.client.ObjectUtils;

public class ClientIdentity extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ClientIdentity> CREATOR = new ClientIdentityCreator();
    private final int OooO00o;
    private final String OooO0O0;

    public ClientIdentity(int i, String str) {
        this.OooO00o = i;
        this.OooO0O0 = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || !(obj instanceof ClientIdentity)) {
            return false;
        }
        ClientIdentity identity = (ClientIdentity) obj;
        if (identity.OooO00o != this.OooO00o || !ObjectUtils.equal(identity.OooO0O0, this.OooO0O0)) {
            return false;
        }
        return true;
    }

    /**
     * Hashing only the int still agrees with equals, since equal objects share it; instances that
     * differ only in the string collide.
     */
    @Override
    public int hashCode() {
        return this.OooO00o;
    }

    @Override
    public String toString() {
        int i = this.OooO00o;
        String str = this.OooO0O0;
        // String.valueOf sizes a null string as null, matching what append writes; 12 extra chars
        // cover an int of up to 11 characters plus the colon, so 1000 and abc give 1000:abc.
        int length = String.valueOf(str).length();
        return new StringBuilder(length + 12).append(i).append(":").append(str).toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 and 2 must match what ClientIdentityCreator reads.
        SafeParcelWriter.writeInt(parcel, 1, this.OooO00o);
        SafeParcelWriter.writeString(parcel, 2, this.OooO0O0, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
