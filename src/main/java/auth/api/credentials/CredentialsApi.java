/*
 * Empty marker interface for the credentials API; it declares no methods.
 */
package auth.api.credentials;

public interface CredentialsApi {
}
