/*
 * Holds a parcelable record whose indicator set lists which field ids, 1 to 6, were set.
 * writeToParcel writes only those ids, and OooO0Oo answers the same membership question for a
 * descriptor. The static map exposes three descriptors, ids 2, 3 and 4, and OooO0O0 returns the
 * string, int or byte array stored under each. Ids 5 and 6 carry a PendingIntent and a
 * DeviceMetaData that are written to the parcel but have no descriptor.
 */
package com.google.android.gms.auth.api.accounttransfer;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.FastJsonResponse;
import com.google.android.gms.internal.auth.zzaz;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class zzt extends zzaz {

    public static final Parcelable.Creator<zzt> CREATOR =
            new OooO0o_2();

    /**
     * Ids of the fields that were set, kept by reference; both writeToParcel and OooO0Oo test
     * membership in it.
     */
    private final Set OooO00o;

    private final int OooO0O0;
    private String OooO0OO;
    private int OooO0Oo;
    private byte[] OooO0o0;

    private PendingIntent OooO0o;

    private DeviceMetaData OooO0oO;

    zzt(
            Set indicators,
            int versionCode,
            String accountType,
            int accountStatus,
            byte[] data,
            PendingIntent pendingIntent,
            DeviceMetaData deviceMetaData) {
        OooO00o = indicators;
        OooO0O0 = versionCode;
        OooO0OO = accountType;
        OooO0Oo = accountStatus;
        OooO0o0 = data;
        OooO0o = pendingIntent;
        OooO0oO = deviceMetaData;
    }

    /**
     * Static and shared by every instance; it maps JSON names to descriptors for ids 2, 3 and 4,
     * so the version and the two parcelables have no entry.
     */
    private static final HashMap OooO0oo;

    static {
        (OooO0oo = new HashMap<>())
                .put("accountType", FastJsonResponse.Field.OooOOoo("accountType", 2));
        ((HashMap) OooO0oo).put("status", FastJsonResponse.Field.OooOOo("status", 3));
        ((HashMap) OooO0oo).put("transferBytes", FastJsonResponse.Field.OooOO0o("transferBytes", 4));
    }

    @Override
    public Map OooO00o() {
        return OooO0oo;
    }

    @Override
    protected Object OooO0O0(final FastJsonResponse.Field field) {
        // For example a descriptor with id 4 returns the byte array itself, not a copy made here.
        // Ids 5 and 6, though stored, fall to the default branch and throw IllegalStateException.
        switch (field.OooOo0O()) {
            case 1:
                return OooO0O0;
            case 2:
                return OooO0OO;
            case 3:
                return OooO0Oo;
            case 4:
                return OooO0o0;
            default:
                final int safeParcelableFieldId = field.OooOo0O();
                throw new IllegalStateException(
                        new StringBuilder(37)
                                .append("Unknown SafeParcelable id=")
                                .append(safeParcelableFieldId)
                                .toString());
        }
    }

    @Override
    protected boolean OooO0Oo(final FastJsonResponse.Field field) {
        // Autoboxes the descriptor's int id, so a descriptor counts as set only when the same
        // Integer id is in the set.
        return OooO00o.contains(field.OooOo0O());
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Offset from the header start; finishObjectHeader needs it to write the final length.
        final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        final Set mIndicatorsSet = this.OooO00o;
        // Skipping an id keeps it out of the parcel entirely, so a reader finds no header for it.
        // For example a set holding only 2 and 4 writes just the string and the byte array.
        if (mIndicatorsSet.contains(1)) {
            SafeParcelWriter.writeInt(parcel, 1, this.OooO0O0);
        }
        if (mIndicatorsSet.contains(2)) {
            SafeParcelWriter.writeString(parcel, 2, OooO0OO, true);
        }
        if (mIndicatorsSet.contains(3)) {
            SafeParcelWriter.writeInt(parcel, 3, OooO0Oo);
        }
        if (mIndicatorsSet.contains(4)) {
            SafeParcelWriter.writeByteArray(parcel, 4, OooO0o0, true);
        }
        if (mIndicatorsSet.contains(5)) {
            SafeParcelWriter.writeParcelable(parcel, 5, OooO0o, flags, true);
        }
        if (mIndicatorsSet.contains(6)) {
            SafeParcelWriter.writeParcelable(parcel, 6, OooO0oO, flags, true);
        }
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
