/*
 * Defines an abstract install-referrer client: callers get one from newBuilder(context).build(),
 * call startConnection with a listener, then read ReferrerDetails; the builder keeps the Context
 * and passes it to InstallReferrerClientImpl.
 */
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

public abstract class InstallReferrerClient {

    public abstract void startConnection(InstallReferrerStateListener listener);

    public abstract ReferrerDetails getReferrerDetails() throws RemoteException;

    public static InstallReferrerClient.Builder newBuilder(Context context) {
        return new InstallReferrerClient.Builder(context);
    }

    public static final class Builder {

        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            // newBuilder accepts a null Context, so it is rejected here, when build is called.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            return new InstallReferrerClientImpl(context);
        }
    }
}
