package com.google.android.gms.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;

/**
 * Rebuilds zzk from the SafeParcel layout written by zzk.writeToParcel. Field ids 1 to 4 here must
 * match the ids in that writer.
 */
public final class o0OOO0o_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
        Feature[] features = null;
        int flags = 0;
        // Fields may arrive in any order or be missing. A missing field keeps its null or 0
        // default, and unknown ids are skipped rather than rejected.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = safeparcel.SafeParcelReader.readHeader(parcel);
            switch (safeparcel.SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    bundle = safeparcel.SafeParcelReader.createBundle(parcel, readHeader);
                    break;
                case 2:
                    features = (Feature[]) safeparcel.SafeParcelReader.createTypedArray(parcel, readHeader, Feature.CREATOR);
                    break;
                case 3:
                    flags = safeparcel.SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 4:
                    connectionTelemetryConfiguration = (ConnectionTelemetryConfiguration) safeparcel.SafeParcelReader.createParcelable(parcel, readHeader, ConnectionTelemetryConfiguration.CREATOR);
                    break;
                default:
                    safeparcel.SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the object's end.
        safeparcel.SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzk(bundle, features, flags, connectionTelemetryConfiguration);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzk[i];
    }
}
