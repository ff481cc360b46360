/*
 * A concrete queued call that wraps one API method object. Failure statuses and runtime exceptions
 * both end up in the method's OooOoO, and tracking is delegated to the tracker's OooO0O0.
 */
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

public final class o000O000_2
extends o0000O0O_2 {
    private final OooO0O0_2 OooO0O0;

    public o000O000_2(int n, OooO0O0_2 apiMethod) {
        super(n);
        this.OooO0O0 = apiMethod;
    }

    @Override
    public final void OooO0O0(Status status) {
        this.OooO0O0.OooOoO(status);
    }

    @Override
    public final void OooO0OO(o00O000o tracker, boolean flag) {
        tracker.OooO0O0(this.OooO0O0, flag);
    }

    @Override
    public final void OooO0Oo(RuntimeException exception) {
        String simpleName = exception.getClass().getSimpleName();
        String localizedMessage = exception.getLocalizedMessage();
        // The capacity fits the class name, ": " and the message; String.valueOf makes a null
        // message count as "null". For example, IllegalStateException with message "boom" gives
        // "IllegalStateException: boom" under status code 10.
        StringBuilder stringBuilder = new StringBuilder(simpleName.length() + 2 + String.valueOf(localizedMessage).length());
        stringBuilder.append(simpleName).append(": ").append(localizedMessage);
        Status status = new Status(10, stringBuilder.toString());
        this.OooO0O0.OooOoO(status);
    }

    @Override
    public final void OooO0o(OooO0OO_2.OooO00o_2 binding) throws DeadObjectException {
        try {
            // Runs the method against the binding's OooOOOO(). Runtime exceptions become a status
            // through OooO0Oo, while DeadObjectException is checked and passes up to the caller.
            this.OooO0O0.OooOo(binding.OooOOOO());
        } catch (RuntimeException runtimeException) {
            this.OooO0Oo(runtimeException);
        }
    }
}
