/*
 * Empty CredentialsApi implementation that adds no members of its own.
 */
package auth.api.credentials2;

import auth.api.credentials.CredentialsApi;

public final class CredentialsApiOptions implements CredentialsApi {
}
