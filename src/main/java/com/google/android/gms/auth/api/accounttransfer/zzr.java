/*
 * Holds a parcelable record whose set of present field ids decides what gets serialized and what
 * counts as set. writeToParcel emits only the ids found in that set, and OooO0Oo reports whether a
 * descriptor's id is in it. The static map names descriptors for ids 2, 3 and 4, and OooO0O0 maps
 * a descriptor's id back to the stored value. A nested zzt travels as id 2, and the remaining
 * values are an int and three strings.
 */
package com.google.android.gms.auth.api.accounttransfer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.FastJsonResponse;
import com.google.android.gms.internal.auth.zzaz;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class zzr extends zzaz {

    public static final Parcelable.Creator<zzr> CREATOR =
            new OooO0OO_2();

    /**
     * Boxed field ids that were set; an id missing here is neither written to a parcel nor
     * reported as set. The reference is kept as passed, so later changes to that set are seen
     * here.
     */
    private final Set OooO00o;

    private final int OooO0O0;

    private zzt OooO0OO;

    private String OooO0Oo;

    private String OooO0o0;

    private String OooO0o;

    zzr(
            Set indicators,
            int versionCode,
            zzt authInfo,
            String signature,
            String packageName,
            String fingerPrint) {
        OooO00o = indicators;
        OooO0O0 = versionCode;
        OooO0OO = authInfo;
        OooO0Oo = signature;
        OooO0o0 = packageName;
        OooO0o = fingerPrint;
    }


    /**
     * Built once in the static block and shared by all instances: keys are the JSON names, values
     * the descriptors carrying ids 2 to 4. Ids 1 and 5 have no entry.
     */
    private static final HashMap OooO0oO;

    static {
        (OooO0oO = new HashMap<>())
                .put("authenticatorInfo", FastJsonResponse.Field.OooOOO("authenticatorInfo", 2, zzt.class));
        ((HashMap) OooO0oO).put("signature", FastJsonResponse.Field.OooOOoo("signature", 3));
        ((HashMap) OooO0oO).put("package", FastJsonResponse.Field.OooOOoo("package", 4));
    }

    /**
     * Returns the same static map for every instance, so a change made through it would be seen by
     * all of them.
     */
    @Override
    public Map OooO00o() {
        return OooO0oO;
    }

    @Override
    protected Object OooO0O0(final FastJsonResponse.Field field) {
        // Switches on the descriptor's field id; for example a descriptor with id 3 returns
        // OooO0Oo. Any id outside 1 to 4, including 5, reaches the default branch and throws
        // IllegalStateException.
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

    /**
     * The int id is boxed to Integer by contains, so it matches the Integer ids in the indicator
     * set.
     */
    @Override
    protected boolean OooO0Oo(final FastJsonResponse.Field field) {
        return OooO00o.contains(field.OooOo0O());
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // The returned header offset must reach finishObjectHeader at the end so the object's
        // total length can be filled in.
        final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        final Set mIndicatorsSet = this.OooO00o;
        // Each id is written only when present in the indicator set; with an empty set only the
        // object header is written.
        if (mIndicatorsSet.contains(1)) {
            SafeParcelWriter.writeInt(parcel, 1, this.OooO0O0);
        }
        if (mIndicatorsSet.contains(2)) {
            SafeParcelWriter.writeParcelable(parcel, 2, OooO0OO, flags, true);
        }
        if (mIndicatorsSet.contains(3)) {
            SafeParcelWriter.writeString(parcel, 3, OooO0Oo, true);
        }
        if (mIndicatorsSet.contains(4)) {
            SafeParcelWriter.writeString(parcel, 4, OooO0o0, true);
        }
        if (mIndicatorsSet.contains(5)) {
            SafeParcelWriter.writeString(parcel, 5, OooO0o, true);
        }
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
