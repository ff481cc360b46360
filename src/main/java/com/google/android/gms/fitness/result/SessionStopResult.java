/*
 * Holds a Status with a list of sessions, parcelled as field 2 (the status) and field 3 (the
 * sessions), with no field 1 written. The CREATOR must therefore read ids 2 and 3. equals and
 * hashCode combine both values, and toString prints both.
 */
package com.google.android.gms.fitness.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Collections;
import java.util.List;

import com.google.android.gms.common.api.Result;

import app.client.ObjectUtils;

import app.fitness.result.SessionStopResultCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class SessionStopResult extends AbstractSafeParcelable implements Result {

    public static final Parcelable.Creator<SessionStopResult> CREATOR = new SessionStopResultCreator();

    private final Status status;
    private final List sessions;

    public SessionStopResult(final Status status, final List sessions) {
        this.status = status;
        // The sessions list is exposed only as a read-only view. Collections.unmodifiableList
        // throws NullPointerException for a null list, so callers pass an empty list when there
        // are no sessions.
        this.sessions = Collections.unmodifiableList(sessions);
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public List getSessions() {
        return sessions;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SessionStopResult)) {
            return false;
        }
        final SessionStopResult that = (SessionStopResult)o;
        // A null status on this object throws here. The sessions view is compared through
        // ObjectUtils.equal.
        return status.equals(that.status) && ObjectUtils.equal(sessions, that.sessions);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(status, sessions);
    }

    @Override
    public String toString() {
        return ObjectUtils.toStringHelper(this)
                     .add("status", status)
                     .add("sessions", sessions)
                     .toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        final int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 2, getStatus(), flags, false);
        SafeParcelWriter.writeTypedList(dest, 3, getSessions(), false);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
