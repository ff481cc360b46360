/*
 * Static descriptor for the proxy Api, whose client ProxyClientFactory builds, alongside the
 * AuthApiImpl instance exposed as the proxy.
 */
package auth.api.internal;

import api.Api;

import auth.api.proxy.ProxyApi;

import auth.api.internal2.AuthApiImpl;

public abstract class AuthApi {
    private static final Api.ClientKey nullKey = new Api.ClientKey();
    private static final Api.AbstractClientBuilder clientBuilder = new ProxyClientFactory();
    public static final Api proxyApi = new Api("Auth.PROXY_API", clientBuilder, nullKey);
    public static final ProxyApi proxy = new AuthApiImpl();
}
