/*
 * Empty marker interface for the proxy API; it declares no methods.
 */
package auth.api.proxy;

public interface ProxyApi {
}
