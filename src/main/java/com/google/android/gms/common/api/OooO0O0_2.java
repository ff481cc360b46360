/*
 * Rebuilds a Status from a parcel written by Status.writeToParcel. Field ids 1 to 4 become the
 * status code, message, resolution PendingIntent and ConnectionResult, and other ids are skipped.
 * After the loop it checks that reading stopped exactly at the object's end.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO0O0_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        int header = SafeParcelReader.validateObjectHeader(source);
        // Fields missing from the parcel keep these defaults. For example, an object with no
        // fields yields status code 0 with a null message, intent and connection result.
        int statusCode = 0;

        String statusMessage = null;
        ConnectionResult connectionResult = null;

        PendingIntent pendingIntent = null;
        while (source.dataPosition() < header) {
            int v = SafeParcelReader.readHeader(source);
            switch (SafeParcelReader.getFieldId(v)) {
                case 1:
                    statusCode = SafeParcelReader.readInt(source, v);
                    break;
                case 2:
                    statusMessage = SafeParcelReader.createString(source, v);
                    break;
                case 3:
                    // A nested parcelable is decoded by its own CREATOR, which reads the bytes
                    // belonging to this field.
                    pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(source, v, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionResult = (ConnectionResult) SafeParcelReader.createParcelable(source, v, ConnectionResult.CREATOR);
                    break;
                default:
                    // Skipping unknown ids lets this reader accept parcels that carry extra
                    // fields.
                    SafeParcelReader.skipUnknownField(source, v);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(source, header);
        return new Status(statusCode, statusMessage, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
