/*
 * Abstract base for a queued API call. It holds an int fixed at construction and declares hooks to
 * fail with a Status, register with a tracker, absorb a runtime exception, and run against a
 * binding.
 */
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;

import com.google.android.gms.common.api.Status;

import util.SdkVersion;

public abstract class o0000O0O_2 {
    private final int OooO00o;

    public o0000O0O_2(int n) {
        this.OooO00o = n;
    }

    /**
     * Turns a RemoteException into a Status with code 8 and the exception's localized message. The
     * message is prefixed with "TransactionTooLargeException: " only when SdkVersion allows the
     * check and the exception is that type; for example, message "x" becomes
     * "TransactionTooLargeException: x".
     */
    static Status OooO00o(RemoteException remoteException) {
        StringBuilder stringBuilder = new StringBuilder();
        if (SdkVersion.supportsTransactionTooLarge() && remoteException instanceof TransactionTooLargeException) {
            stringBuilder.append("TransactionTooLargeException: ");
        }
        stringBuilder.append(remoteException.getLocalizedMessage());
        return new Status(8, stringBuilder.toString());
    }

    public abstract void OooO0O0(Status status);

    public abstract void OooO0OO(o00O000o tracker, boolean flag);

    public abstract void OooO0Oo(RuntimeException exception);

    public abstract void OooO0o(OooO0OO_2.OooO00o_2 binding) throws DeadObjectException;
}
