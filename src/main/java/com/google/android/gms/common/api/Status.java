package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import com.google.android.gms.common.api.Result;
import api.StatusCodes;

import app.client.ObjectUtils;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Result of an operation: a code, an optional message, and an optional PendingIntent and
 * ConnectionResult. Both -1 and 0 count as success in OooOOoo.
 */
public final class Status extends AbstractSafeParcelable implements Result, ReflectedParcelable {
    /**
     * Shared instances built from bare codes, with no message or resolution.
     */
    public static final Status OooO0o0 = new Status(-1);

    public static final Status OooO0o = new Status(0);

    public static final Status OooO0oO = new Status(14);

    public static final Status OooO0oo = new Status(8);

    public static final Status OooO = new Status(15);

    public static final Status OooOO0 = new Status(16);

    public static final Status OooOO0o = new Status(17);

    public static final Status OooOO0O = new Status(18);

    @NonNull
    public static final Parcelable.Creator<Status> CREATOR = new OooO0O0_2();
    private final int OooO00o;
    private final String OooO0O0;
    private final PendingIntent OooO0OO;
    private final ConnectionResult OooO0Oo;

    /** Constructs a new status. */
    Status(int statusCode, String statusMessage, PendingIntent pendingIntent, ConnectionResult connectionResult) {
        this.OooO00o = statusCode;
        this.OooO0O0 = statusMessage;
        this.OooO0OO = pendingIntent;
        this.OooO0Oo = connectionResult;
    }

    /**
     * Constructs an instance of {@code Status} corresponding to the indicated {@code statusCode}.
     *
     * @param statusCode The status code.
     */
    public Status(int statusCode) {
        this(statusCode, null);
    }

    /**
     * Creates an instance of {@code Status} corresponding to a status code and a developer
     * message.
     *
     * @param statusCode    The status code.
     * @param statusMessage The developer message.
     */
    public Status(int statusCode, String statusMessage) {
        this(statusCode, statusMessage, null);
    }

    /**
     * Constructs an instance of {@code Status} corresponding to a status code, a developer
     * message, and a {@code PendingIntent} used as its resolution.
     *
     * @param statusCode    The status code.
     * @param statusMessage The developer message.
     * @param pendingIntent A pending intent.
     */
    public Status(int statusCode, String statusMessage, PendingIntent pendingIntent) {
        this(statusCode, statusMessage, pendingIntent, null);
    }

    @Override
    public Status getStatus() {
        return this;
    }

    public ConnectionResult OooOO0o() {
        return this.OooO0Oo;
    }

    /** Gets the status code. */
    public int OooOOO() {
        return this.OooO00o;
    }

    /** Gets the developer message, or null. */
    public String OooOOOO() {
        return this.OooO0O0;
    }

    /**
     * Returns whether this status has a resolution.
     */
    public boolean OooOOo() {
        return this.OooO0OO != null;
    }

    /**
     * Indicates whether the operation succeeded.
     *
     * @return True if the status code is zero or negative.
     */
    public boolean OooOOoo() {
        // Success is any code at or below 0. For example, -1 succeeds and 8 does not.
        return this.OooO00o <= 0;
    }

    /**
     * Returns the developer message, or else the string for the status code.
     */
    public final String OooOo00() {
        // A message that is set wins. An empty string is returned as is, not replaced by the code
        // string.
        if (this.OooO0O0 != null) {
            return this.OooO0O0;
        }

        return StatusCodes.getStatusCodeString(this.OooO00o);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Status)) {
            return false;
        }

        Status status = (Status) o;
        // All four fields must match, so two statuses with the same code but different messages
        // are not equal. hashCode uses the same four fields to stay consistent.
        return this.OooO00o == status.OooO00o &&
                ObjectUtils.equal(this.OooO0O0, status.OooO0O0) &&
                ObjectUtils.equal(this.OooO0OO, status.OooO0OO) &&
                ObjectUtils.equal(this.OooO0Oo, status.OooO0Oo);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(this.OooO00o, this.OooO0O0, this.OooO0OO, this.OooO0Oo);
    }

    @Override
    public String toString() {
        ObjectUtils.ToStringHelper helper = ObjectUtils.toStringHelper(this);

        // The "statusCode" entry shows the message when one is set, not the number.
        helper.add("statusCode", OooOo00());
        helper.add("resolution", this.OooO0OO);

        return helper.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        // Field ids 1 to 4 must match the cases in OooO0O0_2. A null field leaves the reader's
        // default in place.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, OooOOO());
        SafeParcelWriter.writeString(parcel, 2, OooOOOO(), false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.OooO0OO, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 4, OooOO0o(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
