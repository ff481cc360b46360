/*
 * Bundles a Status with a sessions list and a list of session data sets, parcelled as fields 1, 2
 * and 3 for the CREATOR to read back. equals, hashCode and toString all cover the three values.
 * The data sets have no getter, so they are reachable only through those methods and the parcel.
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

import app.fitness.result.SessionReadResultCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Result class for session-read operations.
 */
public class SessionReadResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<SessionReadResult> CREATOR = new SessionReadResultCreator();

    private final List sessions;
    private final List sessionDataSets;
    private final Status status;

    /**
     * The data set list is wrapped read-only, while sessions is kept as given. A null dataSets
     * argument throws NullPointerException from Collections.unmodifiableList.
     */
    public SessionReadResult(final List sessions, final List dataSets, final Status status) {
        this.sessions = sessions;
        this.sessionDataSets = Collections.unmodifiableList(dataSets);
        this.status = status;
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
        if (!(o instanceof SessionReadResult)) {
            return false;
        }
        final SessionReadResult other = (SessionReadResult) o;
        // status must be non-null on this side because it is dereferenced here. sessions and
        // sessionDataSets are compared through ObjectUtils.equal.
        return status.equals(other.status)
                && ObjectUtils.equal(sessions, other.sessions)
                && ObjectUtils.equal(sessionDataSets, other.sessionDataSets);
    }

    @Override
    public int hashCode() {
        return ObjectUtils.hash(status, sessions, sessionDataSets);
    }

    @Override
    public String toString() {
        return ObjectUtils.toStringHelper(this)
                .add("status", status)
                .add("sessions", sessions)
                .add("sessionDataSets", sessionDataSets)
                .toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 1, getSessions(), false);
        // sessionDataSets is read from the field directly, since there is no getter for it.
        SafeParcelWriter.writeTypedList(dest, 2, sessionDataSets, false);
        SafeParcelWriter.writeParcelable(dest, 3, getStatus(), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
