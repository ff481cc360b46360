/*
 * Rebuilds WakeLockEvent objects from a Parcel in the safe-parcel layout that
 * WakeLockEvent.writeToParcel produces, and makes WakeLockEvent arrays for the Parcelable
 * framework. createFromParcel reads the object header to learn where the object ends. It then
 * loops over field headers, storing each known field id into a local, and finally passes every
 * local to the WakeLockEvent constructor. The ids read here (1, 2, 4, 5, 6, 8 and 10 to 18) must
 * stay the same as those the writer uses.
 */
package com.google.android.gms.common.stats;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class OooO00o_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the position where this object ends, and the loop stops
        // there, so data after this object in the same parcel is left for the caller.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults reach the constructor unchanged for any field missing from the parcel:
        // zero, 0.0f, false or null.
        int versionCode = 0;
        int wakeLockType = 0;
        int eventType = 0;
        int invocationCount = 0;
        boolean isAcquire = false;
        String wakeLockName = null;
        ArrayList workSources = null;
        String processName = null;
        String eventTag = null;
        String callerTag = null;
        String wakeLockKey = null;
        long timeMillis = 0;
        long elapsedRealtime = 0;
        long elapsedTime = 0;
        float eventRate = 0.0f;
        // Read each field by its id; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Each read method uses the size carried in the same header, so it consumes exactly
            // one field and the next loop pass starts on the next header.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    timeMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 4:
                    wakeLockName = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    wakeLockType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    // Stays null when id 6 is absent, which is what the writer produces for a null
                    // list.
                    workSources = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 8:
                    elapsedRealtime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 10:
                    processName = SafeParcelReader.createString(parcel, header);
                    break;
                case 11:
                    eventType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    eventTag = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    callerTag = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    invocationCount = SafeParcelReader.readInt(parcel, header);
                    break;
                case 15:
                    eventRate = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 16:
                    elapsedTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 17:
                    wakeLockKey = SafeParcelReader.createString(parcel, header);
                    break;
                case 18:
                    isAcquire = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at end, so a malformed parcel never yields a
        // half-filled event.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order differs from the field id order: the value from id 11 goes third and
        // the one from id 17 second to last. Swapping two same-typed arguments here would compile
        // but silently mix up values.
        return new WakeLockEvent(versionCode, timeMillis, eventType, wakeLockName, wakeLockType, workSources, eventTag, elapsedRealtime, invocationCount, processName, callerTag, eventRate, elapsedTime, wakeLockKey, isAcquire);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of nulls of the requested length, as Parcelable.Creator requires for
        // reading typed arrays.
        return new WakeLockEvent[size];
    }
}
