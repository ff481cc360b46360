/*
 * Client connection for the auth service. It passes 16 to the OooO0OO_2 base constructor, names
 * the start action and IAuthService descriptor, and wraps the service binder. It hands back a
 * single extras Bundle kept for the client's lifetime. OooOOo0 reports whether an account name and
 * proxy-API scopes are both set in the ClientSettings from OooooOO.
 */
package auth.api.internal2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

import auth.api.internal.ApiOptionsBase;
import auth.api.internal.AuthApi;

import com.google.android.gms.common.internal.OooO0OO_2;

public final class AuthClient extends OooO0OO_2 {
    private final Bundle extras;

    public AuthClient(Context context, Looper looper, ClientSettings clientSettings, ApiOptionsBase apiOptionsBase,
            GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 16, clientSettings, callbacks, connectionFailedListener);
        // Created once and returned by every OooOoO call, so entries a caller adds persist across
        // calls.
        this.extras = new Bundle();
    }

    @Override
    public final int OooOOO() {
        return 12451000;
    }

    // True when an account name is set and the auth proxy API has scopes.
    @Override
    public final boolean OooOOo0() {
        // Example: account name "a" with no proxy scopes returns false, and an empty or null name
        // returns false before the scopes are read.
        ClientSettings clientSettings = OooooOO();
        return !TextUtils.isEmpty(clientSettings.getAccountName())
                && !clientSettings.getScopesForApi(AuthApi.proxyApi).isEmpty();
    }

    @Override
    protected final String OooOooo() {
        return "com.google.android.gms.auth.service.START";
    }

    @Override
    protected final String OooOooO() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    protected final IInterface OooOo00(IBinder iBinder) {
        // A null binder yields null. A local IAuthService implementer is returned as is, and any
        // other binder is wrapped in an AuthServiceProxy.
        IInterface iInterface = null;
        if (iBinder != null) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
            if (queryLocalInterface instanceof IAuthService) {
                iInterface = (IAuthService) queryLocalInterface;
            } else {
                iInterface = new AuthServiceProxy(iBinder);
            }
        }
        return iInterface;
    }

    @Override
    protected final Bundle OooOoO() {
        return extras;
    }
}
