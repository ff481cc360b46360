/*
 * Parcelable review handle whose subclass supplies a PendingIntent and a flag; it writes the
 * intent and then the flag as 1 or 0, and OooO0o_2 reads them back in that order.
 */
package com.google.android.play.core.review;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint({"RestrictedApi"})
public abstract class ReviewInfo implements Parcelable {
    public static final Parcelable.Creator<ReviewInfo> CREATOR = new OooO0o_2();

    abstract PendingIntent OooO00o();

    abstract boolean OooO0O0();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(OooO00o(), 0);
        parcel.writeInt(OooO0O0() ? 1 : 0);
    }
}
