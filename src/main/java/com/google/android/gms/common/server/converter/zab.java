/*
 * Wraps a single field converter so it can travel inside a Parcel. OooOO0o accepts only a
 * StringToIntConverter and wraps it, and OooOOO hands it back. writeToParcel nests the converter
 * as field 2 beside an int in field 1, and converter.OooO00o_2 reads that same layout back.
 */
package com.google.android.gms.common.server.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.server.response.FastJsonResponse;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zab extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zab> CREATOR = new OooO00o_2();
    private final int OooO00o;

    private final StringToIntConverter OooO0O0;

    zab(int i, StringToIntConverter stringToIntConverter) {
        this.OooO00o = i;
        this.OooO0O0 = stringToIntConverter;
    }

    /**
     * Wrappers built by OooOO0o always carry 1 as their int.
     */
    private zab(StringToIntConverter stringToIntConverter) {
        this.OooO00o = 1;
        this.OooO0O0 = stringToIntConverter;
    }

    /**
     * Any other implementation of FastJsonResponse.OooO00o_2 is rejected with
     * IllegalArgumentException. A new converter type would need its own branch here and in the
     * creator.
     */
    public static zab OooOO0o(FastJsonResponse.OooO00o_2 fastJsonResponse) {
        if (fastJsonResponse instanceof StringToIntConverter) {
            return new zab((StringToIntConverter) fastJsonResponse);
        }
        throw new IllegalArgumentException("Unsupported safe parcelable field converter class.");
    }

    public final FastJsonResponse.OooO00o_2 OooOOO() {
        StringToIntConverter stringToIntConverter = this.OooO0O0;
        if (stringToIntConverter != null) {
            return stringToIntConverter;
        }
        // Reached when the parcel held no field 2, because the unparcelling creator then leaves
        // the converter null.
        throw new IllegalStateException("There was no converter wrapped in this ConverterWrapper.");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.OooO00o);
        // Passes the flags on to the nested writeToParcel. With false, a null converter writes no
        // field 2.
        SafeParcelWriter.writeParcelable(parcel, 2, this.OooO0O0, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
