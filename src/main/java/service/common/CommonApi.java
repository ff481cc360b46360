/*
 * Static wiring for the common API: the client key, the builder, the Api descriptor and the
 * ApiBuilder entry point.
 */
package service.common;

import api.Api;

public abstract class CommonApi {
    public static final Api.ClientKey clientKey =
            new Api.ClientKey();
    private static final Api.AbstractClientBuilder clientBuilder =
            new ClientBuilder();

    /**
     * Static fields initialize in text order, so clientBuilder and clientKey are already set when
     * this Api is built.
     */
    public static final Api api =
            new Api("Common.API", clientBuilder, clientKey);
    public static final ApiBuilder apiImpl =
            new CommonApiImpl();
}
