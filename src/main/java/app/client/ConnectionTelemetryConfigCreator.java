/*
 * Rebuilds a ConnectionTelemetryConfiguration from a safe-parcel encoded Parcel. The object header
 * gives the end offset, then a loop reads one tagged field at a time and stores it by field id,
 * and the collected values go to the constructor. newArray supplies typed arrays for the
 * Parcelable.Creator contract.
 */
package app.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionTelemetryConfigCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ConnectionTelemetryConfiguration[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // These defaults survive for any field absent from the parcel: zero count, null arrays,
        // null root configuration and false flags.
        int i = 0;
        int[] iArr = null;
        int[] iArr2 = null;
        RootTelemetryConfiguration rootTelemetryConfiguration = null;
        boolean z = false;
        boolean z2 = false;
        // The returned end offset bounds the loop so that data after this object, belonging to an
        // enclosing parcel, is not consumed.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    rootTelemetryConfiguration = (RootTelemetryConfiguration) SafeParcelReader.createParcelable(parcel, readHeader, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    z = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 3:
                    z2 = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 4:
                    iArr = SafeParcelReader.createIntArray(parcel, readHeader);
                    break;
                case 5:
                    i = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 6:
                    iArr2 = SafeParcelReader.createIntArray(parcel, readHeader);
                    break;
                default:
                    // Unknown field ids are skipped by their encoded size, so a parcel carrying
                    // extra fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Throws if the read position is not exactly at the end offset, which catches a field that
        // overran the object's bounds.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Constructor arguments follow field ids 1, 2, 3, 4, 5 and 6 in that order.
        return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, z, z2, iArr, i, iArr2);
    }
}
