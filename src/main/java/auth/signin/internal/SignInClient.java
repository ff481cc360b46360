/*
 * Client for the sign-in service that fixes its GoogleSignInOptions at construction. It passes
 * them to SignInIntents when a sign-in intent is requested, and to SignInTask through
 * getSignInOptions. It also supplies the service descriptor and start action strings. It turns the
 * service binder into an ISignInService, reusing a same-process implementation when there is one.
 */
package auth.signin.internal;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.OooO0OO_2;

import java.util.Set;

import com.google.android.gms.common.api.GoogleApiClient;

import app.client.ClientSettings;

public final class SignInClient extends OooO0OO_2 {

    private final GoogleSignInOptions signInOptions;

    public SignInClient(Context context, Looper looper, ClientSettings clientSettings,
            GoogleSignInOptions signInOptions, GoogleApiClient.ConnectionCallbacks connectedListener,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 91, clientSettings, connectedListener, connectionFailedListener);

        // When the caller gives no options, default options built from an empty builder are used.
        GoogleSignInOptions apiOptions = signInOptions != null ? signInOptions : new GoogleSignInOptions.OooO00o_2().OooO00o();

        // Every scope from the client settings is added to the sign-in options
        if (!clientSettings.OooO0Oo().isEmpty()) {
            // The builder starts from the current options, so scopes are added to them rather than
            // replacing them; with an empty scope set the options stay as they were.
            GoogleSignInOptions.OooO00o_2 builder = new GoogleSignInOptions.OooO00o_2(apiOptions);

            for (Scope scope : (Set<Scope>) clientSettings.OooO0Oo()) {
                builder.OooO0o(scope);
            }

            apiOptions = builder.OooO00o();
        }

        this.signInOptions = apiOptions;
    }

    @Override
    public final boolean OooO0o() {
        return true;
    }

    @Override
    public final int OooOOO() {
        return 12451000;
    }

    @Override
    public final Intent OooOOOo() {
        return SignInIntents.getSignInIntent(OooOoO0(), signInOptions);
    }

    @Override
    protected final IInterface OooOo00(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }

        // queryLocalInterface only finds an object when the service lives in this process;
        // otherwise calls go through a SignInServiceProxy over the binder.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");

        if (iInterface instanceof ISignInService) {
            return (ISignInService) iInterface;
        }

        return new SignInServiceProxy(iBinder);
    }

    @Override
    protected final String OooOooO() {
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    protected final String OooOooo() {
        return "com.google.android.gms.auth.api.signin.service.START";
    }

    public final GoogleSignInOptions getSignInOptions() {
        return signInOptions;
    }
}
