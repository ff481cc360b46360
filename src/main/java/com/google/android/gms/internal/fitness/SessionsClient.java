/*
 * Client for the sessions service. Two Api entries share one client key, and each builds this
 * client, which passes the FIT_SESSIONS value to FitnessClient. When the service binder arrives,
 * createServiceInterface turns it into a SessionsApi, either local or proxied. The other overrides
 * supply the descriptor, a version number and the API name.
 */
package com.google.android.gms.internal.fitness;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import app.client.ClientSettings;

public final class SessionsClient extends FitnessClient {
    private static final zzf$zza sessionsPermission = zzf$zza.FIT_SESSIONS;
    /**
     * Both Api entries below use this one key.
     */
    private static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();
    public static final Api SESSIONS_API = new Api("Fitness.SESSIONS_API", new SessionsClientBuilder(), CLIENT_KEY);
    public static final Api SESSIONS_CLIENT_API = new Api("Fitness.SESSIONS_CLIENT", new SessionsClientBuilderWithOptions(), CLIENT_KEY);

    SessionsClient(Context context, Looper looper, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, sessionsPermission, connectionCallbacks, onConnectionFailedListener, clientSettings);
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives null, and a SessionsApi in this process is returned directly.
        // Otherwise a SessionsApiProxy wraps the binder.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.fitness.internal.IGoogleFitSessionsApi");
        if (queryLocalInterface instanceof SessionsApi) {
            return (SessionsApi) queryLocalInterface;
        }
        return new SessionsApiProxy(iBinder);
    }

    @Override
    public final String getServiceDescriptor2() {
        // Must match the descriptor string queried in createServiceInterface.
        return "com.google.android.gms.fitness.internal.IGoogleFitSessionsApi";
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final String getApiName() {
        return "com.google.android.gms.fitness.SessionsApi";
    }
}
