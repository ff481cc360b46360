/*
 * Static registry of auth Api descriptors. Each Api pairs a display name with the factory that
 * builds its client and a ClientKey used to find that client again. The class also holds the
 * singleton API implementations; the proxy entries are re-exported from AuthApi.
 */
package auth.api.internal;

import api.Api;

import auth.api.SignInApi;

import auth.api.credentials.CredentialsApi;

import auth.api.credentials2.CredentialsApiOptions;

import auth.api.proxy.ProxyApi;

import auth.signin.internal.SignInApiImpl;

public abstract class Auth {
    public static final Api.ClientKey credentialsKey = new Api.ClientKey();
    public static final Api.ClientKey signInKey = new Api.ClientKey();
    /**
     * Static fields initialize in textual order, so the builders must stay above the Api fields
     * that read them, or those Apis would receive null.
     */
    private static final Api.AbstractClientBuilder credentialsBuilder = new CredentialsClientFactory();
    private static final Api.AbstractClientBuilder signInBuilder = new GoogleSignInClientFactory();
    public static final Api proxyApiAlias = AuthApi.proxyApi;
    public static final Api credentialsApi = new Api("Auth.CREDENTIALS_API", credentialsBuilder, credentialsKey);
    public static final Api googleSignInApi = new Api("Auth.GOOGLE_SIGN_IN_API", signInBuilder, signInKey);
    public static final ProxyApi proxy = AuthApi.proxy;
    public static final CredentialsApi credentials = new CredentialsApiOptions();
    public static final SignInApi signInApi = new SignInApiImpl();

    public static abstract class ClientBuilder implements Api.ApiOptions.NotRequiredOptions, Api.ApiOptions {
    }
}
