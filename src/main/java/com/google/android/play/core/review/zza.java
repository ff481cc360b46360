/*
 * Concrete ReviewInfo holding a PendingIntent and a no-op flag, with equality and hashing over
 * both fields.
 */
package com.google.android.play.core.review;

import android.app.PendingIntent;

final class zza extends ReviewInfo {
    private final PendingIntent OooO00o;
    private final boolean OooO0O0;

    zza(PendingIntent pendingIntent, boolean noOp) {
        // A null intent throws NullPointerException, so every instance holds an intent and the
        // equals, hashCode and toString calls never dereference null.
        if (pendingIntent != null) {
            this.OooO00o = pendingIntent;
            this.OooO0O0 = noOp;
            return;
        }
        throw new NullPointerException("Null pendingIntent");
    }

    @Override
    final PendingIntent OooO00o() {
        return this.OooO00o;
    }

    @Override
    final boolean OooO0O0() {
        return this.OooO0O0;
    }

    @Override
    public final boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        // Accepts any ReviewInfo, not only zza, and compares through its accessors.
        if (that instanceof ReviewInfo) {
            ReviewInfo reviewInfo = (ReviewInfo) that;
            return this.OooO00o.equals(reviewInfo.OooO00o()) && this.OooO0O0 == reviewInfo.OooO0O0();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the intent hash with the multiplier 1000003, then XORs 1231 when the flag is true
        // or 1237 when false, the same values Boolean.hashCode gives.
        return ((this.OooO00o.hashCode() ^ 1000003) * 1000003) ^ (true != this.OooO0O0 ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        // Yields text such as ReviewInfo{pendingIntent=<intent text>, isNoOp=false}.
        String pendingIntentText = this.OooO00o.toString();
        boolean noOp = this.OooO0O0;
        StringBuilder sb = new StringBuilder();
        sb.append("ReviewInfo{pendingIntent=");
        sb.append(pendingIntentText);
        sb.append(", isNoOp=");
        sb.append(noOp);
        sb.append("}");
        return sb.toString();
    }
}
