/*
 * Holds an API client's connection settings: account, requested scopes, per-API options, package
 * names, telemetry config and a sign-in prompt flag. A Builder collects some of these values, and
 * build() hands all of them to the constructor. The constructor turns null collections into empty
 * ones and wraps the rest as read-only. After construction, only sessionId can still change.
 */
package app.client;

import android.accounts.Account;
import android.view.View;

import androidx.collection.ArraySet;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import api.Api;

import app.signin.SignInOptions;

import app.util.CastUtils;

public final class ClientSettings
{
    /**
     * Only account, scopes and the two package names have setters here. apiOptions and view
     * therefore reach the constructor as null, and supportsSignInPrompt as false.
     */
    public static final class Builder
    {

        private Account account;
        private ArraySet scopes;
        private Map apiOptions;
        private int clientType;
        private View view;
        private String realClientPackageName;
        private String packageName;
        private SignInOptions telemetryConfig;
        private boolean supportsSignInPrompt;

        /**
         * Creates the scope set lazily on the first call. A builder that never adds scopes passes
         * null, which the constructor turns into an empty set.
         */
        public final Builder addScopes(Collection collection)
        {
            if(scopes == null)
                scopes = new ArraySet();
            // Repeated calls accumulate scopes, and the set drops duplicates.
            scopes.addAll(collection);
            return this;
        }

        public final ClientSettings build()
        {
            // The builder's scope set is passed as is, so scopes added to this builder after
            // build() still show through that instance's read-only view.
            return new ClientSettings(account, scopes, apiOptions, clientType, view, realClientPackageName, packageName, telemetryConfig, supportsSignInPrompt);
        }

        public final Builder setAccount(Account account1)
        {
            account = account1;
            return this;
        }

        public final Builder setRealClientPackageName(String s)
        {
            realClientPackageName = s;
            return this;
        }

        public final Builder setPackageName(String s)
        {
            packageName = s;
            return this;
        }

        public Builder()
        {
            // These are the builder's only non-null defaults: client type 0 and
            // SignInOptions.DEFAULT.
            clientType = 0;
            telemetryConfig = SignInOptions.DEFAULT;
        }
    }


    private final Account account;
    private final Set scopes;
    /**
     * A separate read-only snapshot of scopes, taken once in the constructor.
     */
    private final Set allScopes;
    private final Map apiOptions;
    private final String packageName;
    private final String realClientPackageName;
    private final SignInOptions telemetryConfig;
    private final View view;
    private final int clientType;
    private final boolean supportsSignInPrompt;
    /**
     * The only mutable field; it stays null until setSessionId is called.
     */
    private Integer sessionId;

    public ClientSettings(Account account1, Set set, Map map, int i, View view1, String s, String s1, 
            SignInOptions signinoptions, boolean flag)
    {
        account = account1;
        // A null set becomes the empty set. Otherwise the caller's set is wrapped as a read-only
        // view, not copied.
        scopes = set != null ? Collections.unmodifiableSet(set) : Collections.emptySet();
        Map map1 = map;
        // A null options map becomes the empty map, so getApiOptions never returns null.
        if(map == null)
            map1 = Collections.emptyMap();
        apiOptions = map1;
        view = view1;
        clientType = i;
        realClientPackageName = s;
        packageName = s1;
        telemetryConfig = signinoptions;
        supportsSignInPrompt = flag;
        // Copies the scopes now, so allScopes does not follow later changes to the passed set.
        HashSet hashset = new HashSet(scopes);
        final Iterator iterator = map1.values().iterator();
        if(iterator.hasNext())
        {
            CastUtils.requireNull(iterator.next());
            
            throw null;
        }
        allScopes = Collections.unmodifiableSet(hashset);
    }

    public final String getRealClientPackageName()
    {
        return realClientPackageName;
    }

    public final Account getAccount()
    {
        return account;
    }

    public final String getAccountName()
    {
        // Returns null when no account was set.
        return account == null ? null : account.name;
    }

    public final Account getAccountOrDefault()
    {
        // Without an account, each call builds a fresh placeholder account of type com.google
        // rather than returning null.
        return account == null ? new Account("<<default account>>", "com.google") : account;
    }

    public final Set getAllScopes()
    {
        return allScopes;
    }

    public final Integer getSessionId()
    {
        return sessionId;
    }

    public final Set getScopesForApi(Api api)
    {
        CastUtils.requireNull(apiOptions.get(api));
        return scopes;
    }

    public final Map getApiOptions()
    {
        // Never null; it is the empty map when no options were given.
        return apiOptions;
    }

    public final String getPackageName()
    {
        return packageName;
    }

    public final Set getScopes()
    {
        // A read-only view that is never null.
        return scopes;
    }

    public final SignInOptions getTelemetryConfig()
    {
        return telemetryConfig;
    }

    public final boolean isSupportsSignInPrompt()
    {
        return supportsSignInPrompt;
    }

    public final void setSessionId(Integer integer)
    {
        sessionId = integer;
    }

}
