/*
 * Proxy for a remote IAuthService binder; it fixes the descriptor that BaseProxy stores.
 */
package auth.api.internal2;

import android.os.IBinder;

public final class AuthServiceProxy extends BaseProxy implements IAuthService {
    AuthServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.internal.IAuthService");
    }
}
