/*
 * Process-wide cache of the current sign-in account and options. It loads them once from
 * SignInCache and keeps them in step with every save and clear made through this store. Writes go
 * to SignInCache first and then to the in-memory fields, all under the instance lock.
 */
package auth.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInAccountStore {
    private static SignInAccountStore instance;

    private SignInCache storage;
    private GoogleSignInAccount account;
    private GoogleSignInOptions options;

    private SignInAccountStore(Context context) {
        this.storage = SignInCache.getInstance(context);
        this.account = this.storage.getDefaultAccount();
        this.options = this.storage.getDefaultOptions();
    }

    public static synchronized SignInAccountStore getInstance(Context context) {
        // The application context is used so the singleton does not keep the first caller's
        // context; contexts passed on later calls are ignored.
        return getInstanceLocked(context.getApplicationContext());
    }

    private static synchronized SignInAccountStore getInstanceLocked(Context context) {
        if (instance == null) {
            instance = new SignInAccountStore(context);
        }

        return instance;
    }

    public final synchronized void clear() {
        this.storage.clear2();
        this.account = null;
        this.options = null;
    }

    public final synchronized void save(GoogleSignInOptions x, GoogleSignInAccount signInAccount) {
        // SignInCache.save takes the account first, the reverse of this method's argument order.
        this.storage.save(signInAccount, x);
        this.account = signInAccount;
        this.options = x;
    }

    public final synchronized GoogleSignInAccount getAccount() {
        return account;
    }
}
