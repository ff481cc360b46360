/*
 * Empty ProxyApi implementation that adds no members of its own.
 */
package auth.api.internal2;

import auth.api.proxy.ProxyApi;

public final class AuthApiOptions implements ProxyApi {
}
