/*
 * Declares the sign-in Api descriptors, each pairing a name, a client builder and its own
 * ClientKey. API builds real clients through SignInClientBuilder, while INTERNAL_API uses a
 * builder whose createClient always throws NoSuchMethodError.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

import api.Api;

public abstract class SignInApi
{
    private static final Api.ClientKey CLIENT_KEY = new Api.ClientKey();
    private static final Api.ClientKey INTERNAL_CLIENT_KEY;
    public static final Api.AbstractClientBuilder CLIENT_BUILDER;
    private static final Api.AbstractClientBuilder INTERNAL_CLIENT_BUILDER;
    private static final Scope PROFILE_SCOPE;
    private static final Scope EMAIL_SCOPE;
    public static final Api API;
    private static final Api INTERNAL_API;

    static {
        INTERNAL_CLIENT_KEY = new Api.ClientKey();
        CLIENT_BUILDER = new SignInClientBuilder();
        INTERNAL_CLIENT_BUILDER = new UnsupportedClientBuilder();
        PROFILE_SCOPE = new Scope("profile");
        EMAIL_SCOPE = new Scope("email");
        API = new Api("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);
        INTERNAL_API = new Api("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
    }
}
