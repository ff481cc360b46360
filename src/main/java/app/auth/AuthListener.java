/*
 * Receives a login's outcome: an AuthResult on success or an error message.
 */
package app.auth;

public interface AuthListener {

	void onSuccess2(AuthResult result);

	void onError(String msg);
}
