/*
 * Describes one API as a name paired with a client builder and a client key, and declares the
 * nested types those parts use. The constructor rejects a null builder or key, so the getters
 * return what was stored; only the name may be null. A builder produces a Client from a context,
 * looper, settings, options and connection callbacks. The Client contract then covers connecting,
 * sign-in and account needs, binder access and feature queries.
 */
package api;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.OooO0O0_2;
import com.google.android.gms.common.internal.OooOO0_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.client.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Api {
    private final String name;
    private final AbstractClientBuilder clientBuilder;
    private final ClientKey clientKey;

    public Api(String name, AbstractClientBuilder clientBuilder, ClientKey clientKey) {
        Preconditions.checkNotNull(clientBuilder, "Cannot construct an Api with a null ClientBuilder");
        Preconditions.checkNotNull(clientKey, "Cannot construct an Api with a null ClientKey");
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    /**
     * Returns the stored key widened to its abstract base. The constructor rejects a null key, so
     * an instance built through it does not take the exception branch.
     */
    public final AnyClientKey getClientKey() {
        ClientKey key = this.clientKey;
        if (key == null) {
            throw new IllegalStateException("This API was constructed with null client keys. This should not be possible.");
        } else {
            return key;
        }
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the same builder object as getSimpleClientBuilder, typed as the base class that
     * carries only the priority and implied scopes.
     */
    public final BaseClientBuilder getClientBuilder() {
        return this.clientBuilder;
    }

    public final AbstractClientBuilder getSimpleClientBuilder() {
        // The state check tests only for a non-null builder, which the constructor already
        // ensures, so this returns the stored builder.
        Preconditions.checkState(this.clientBuilder != null, "This API was constructed with a SimpleClientBuilder. Use getSimpleClientBuilder");
        return this.clientBuilder;
    }

    public static final class ClientKey extends AnyClientKey {
    }

    public abstract static class AnyClientKey {
    }

    public abstract static class AbstractClientBuilder extends BaseClientBuilder {
        /**
         * Options arrive untyped as Object, along with both connection callbacks, so the builder
         * receives everything the new client needs in a single call.
         */
        public abstract Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener);
    }

    public abstract static class BaseClientBuilder {
        /**
         * Default priority is Integer.MAX_VALUE unless a subclass overrides it.
         */
        public int getPriority() {
            return Integer.MAX_VALUE;
        }

        /**
         * By default the options are ignored and no scopes are implied; the returned list is
         * immutable, so callers cannot add to it.
         */
        public List getImpliedScopes(Object options) {
            return Collections.emptyList();
        }
    }

    public interface AnyClient {
    }

    public interface ApiOptions {
        /**
         * An options variant that exposes a GoogleSignInAccount and is nested under
         * NotRequiredOptions.
         */
        interface HasGoogleSignInAccountOptions extends NotRequiredOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }

        interface NotRequiredOptions extends ApiOptions {
        }
    }

    public interface Client extends AnyClient {
        boolean requiresSignIn();

        boolean requiresAccount();

        void disconnect();

        boolean isConnected();

        void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter writer, String[] args);

        boolean requiresGooglePlayServices();

        Set getScopes();

        void getRemoteService(OooOO0_2 accountAccessor, Set scopes);

        String getServiceDescriptor();

        void connect2(OooO0O0_2.OooO0OO_2 callbacks);

        void registerConnectionFailedListener(OooO0O0_2.OooO_2 listener);

        int getMinApkVersion();

        Feature[] getAvailableFeatures();

        boolean usesServiceBinder();

        IBinder getBinder();

        Intent getSignInIntent();
    }
}
