/*
 * Rebuilds a Scope from a parcel written by Scope.writeToParcel. It reads field headers until the
 * parcel position reaches the object's end, keeping field 1 as the version and field 2 as the
 * scope URI, and skips any other field id.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO00o_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int header = SafeParcelReader.validateObjectHeader(source);
        String scopeUri = null;

        int version = 0;
        // header holds the end offset of this object, so the loop stops at the object's boundary,
        // not at the end of the parcel.
        while (source.dataPosition() < header) {
            int v = SafeParcelReader.readHeader(source);

            switch (SafeParcelReader.getFieldId(v)) {
                case 1:
                    version = SafeParcelReader.readInt(source, v);
                    break;
                case 2:
                    scopeUri = SafeParcelReader.createString(source, v);
                    break;

                default:
                    SafeParcelReader.skipUnknownField(source, v);
                    break;
            }
        }

        SafeParcelReader.ensureAtEnd(source, header);
        // If field 2 is absent, scopeUri stays null, and the Scope constructor's not-empty
        // precondition rejects it.
        return new Scope(version, scopeUri);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
