/*
 * Client connection for the credentials service. It passes 68 to the OooO0OO_2 base constructor
 * and supplies the start action and ICredentialsService descriptor. It also turns the service
 * binder into an ICredentialsService and provides an empty extras Bundle; OooOOO returns a fixed
 * constant.
 */
package auth.api.credentials2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

import auth.api.internal.Auth;

import com.google.android.gms.common.internal.OooO0OO_2;

public final class CredentialsClient extends OooO0OO_2 {
    public CredentialsClient(Context context, Looper looper, ClientSettings clientSettings,
            Auth.ClientBuilder clientBuilder,
            GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 68, clientSettings, callbacks, connectionFailedListener);
    }

    @Override
    public final int OooOOO() {
        return 12800000;
    }

    @Override
    protected final String OooOooo() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }

    @Override
    protected final String OooOooO() {
        return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    }

    @Override
    protected final IInterface OooOo00(IBinder iBinder) {
        // A null binder yields null. A binder whose local interface already implements
        // ICredentialsService is returned unwrapped, and any other binder gets a
        // CredentialsServiceProxy.
        IInterface iInterface = null;
        if (iBinder != null) {
            // The descriptor must match OooOooO's string for the in-process lookup to find the
            // object.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
            if (queryLocalInterface instanceof ICredentialsService) {
                iInterface = (ICredentialsService) queryLocalInterface;
            } else {
                iInterface = new CredentialsServiceProxy(iBinder);
            }
        }
        return iInterface;
    }

    @Override
    protected final Bundle OooOoO() {
        // A new empty Bundle is built on each call, so anything a caller puts in it is not kept.
        return new Bundle();
    }
}
