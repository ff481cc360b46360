/*
 * Base for responses that are both a FastJsonResponse and SafeParcelable. It gives value-based
 * equality and hashing over the Field map returned by OooO00o(). By default the two String-keyed
 * overrides answer false and null, and describeContents reports no special contents.
 */
package com.google.android.gms.common.server.response;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.Collection;

public abstract class FastSafeParcelableJsonResponse extends FastJsonResponse implements SafeParcelable {
    @Override
    public boolean OooO0o0(String str) {
        return false;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public Object OooO0OO(String str) {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Accepts obj when its class is this object's runtime class or a subclass of it.
        if (!getClass().isInstance(obj)) {
            return false;
        }
        FastSafeParcelableJsonResponse fastSafeParcelableJsonResponse = (FastSafeParcelableJsonResponse) obj;
        // Only fields listed in this object's map are compared. For each one, both sides must
        // agree on OooO0Oo, and where it holds, their OooO0O0 values must be equal.
        for (FastJsonResponse.Field next : (Collection<FastJsonResponse.Field>) OooO00o().values()) {
            if (OooO0Oo(next)) {
                if (!fastSafeParcelableJsonResponse.OooO0Oo(next)) {
                    return false;
                }
                if (!OooO0O0(next).equals(fastSafeParcelableJsonResponse.OooO0O0(next))) {
                    return false;
                }
            } else if (fastSafeParcelableJsonResponse.OooO0Oo(next)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        for (FastJsonResponse.Field next : (Collection<FastJsonResponse.Field>) OooO00o().values()) {
            if (OooO0Oo(next)) {
                // Fields for which OooO0Oo is false add nothing, matching equals. For example, two
                // set fields hashing to 2 and 5 give (0*31+2)*31+5 = 67.
                i = (i * 31) + OooO0O0(next).hashCode();
            }
        }
        return i;
    }
}
