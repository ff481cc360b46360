/*
 * Marker type that CredentialsClient checks so it can return local binders unwrapped.
 */
package auth.api.credentials2;

import android.os.IInterface;

public interface ICredentialsService extends IInterface {
}
