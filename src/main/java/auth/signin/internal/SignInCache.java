/*
 * Persists the default signed-in account and its sign-in options in one SharedPreferences file.
 * The default entry stores only the account's identifier string. That string is joined into
 * per-account keys of the form prefix:identifier, under which the serialized account and options
 * live. A process-wide singleton is created lazily from the application context, and every
 * preference read or write holds the instance lock. Reads that find no entry, or that fail to
 * parse, return null instead of throwing.
 */
package auth.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

import com.google.android.gms.common.internal.Preconditions;

public class SignInCache {
    /**
     * Guards only the lazy creation of instance; it is separate from the per-instance lock that
     * guards preference access.
     */
    private static final Lock instanceLock = new ReentrantLock();
    private static SignInCache instance;
    private final Lock lock = new ReentrantLock();
    private final SharedPreferences preferences;

    private SignInCache(Context context) {
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * Returns null for a null or empty identifier, for a missing entry, or when
     * GoogleSignInAccount.OooOoo throws JSONException.
     */
    private final GoogleSignInAccount loadAccount(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String string = getString(makeKey("googleSignInAccount", str));
        if (string != null) {
            try {
                return GoogleSignInAccount.OooOoo(string);
            } catch (JSONException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Later calls ignore their context argument and return the first instance, which holds the
     * application context rather than the caller's.
     */
    public static SignInCache getInstance(Context context) {
        Preconditions.checkNotNull(context);
        instanceLock.lock();
        try {
            if (instance == null) {
                instance = new SignInCache(context.getApplicationContext());
            }
            SignInCache signInCache = instance;
            return signInCache;
        } finally {
            instanceLock.unlock();
        }
    }

    private final void putString2(String str, String str2) {
        this.lock.lock();
        try {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background; the lock covers only the edit call.
            this.preferences.edit().putString(str, str2).apply();
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * For example, makeKey("googleSignInOptions", "abc") gives "googleSignInOptions:abc".
     */
    private static String makeKey(String str, String str2) {
        return str + ":" + str2;
    }

    /**
     * Mirrors loadAccount for the options entry kept under the same identifier, with the same null
     * cases.
     */
    private final GoogleSignInOptions loadOptions(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String string = getString(makeKey("googleSignInOptions", str));
        if (string != null) {
            try {
                return GoogleSignInOptions.OooOoOO(string);
            } catch (JSONException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    private final String getString(String str) {
        this.lock.lock();
        try {
            String string = this.preferences.getString(str, null);
            return string;
        } finally {
            this.lock.unlock();
        }
    }

    private final void remove2(String str) {
        this.lock.lock();
        try {
            this.preferences.edit().remove(str).apply();
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Removes every key in the file, including the default pointer and all per-account entries.
     */
    public void clear2() {
        this.lock.lock();
        try {
            this.preferences.edit().clear().apply();
        } finally {
            this.lock.unlock();
        }
    }

    public GoogleSignInAccount getDefaultAccount() {
        return loadAccount(getString("defaultGoogleSignInAccount"));
    }

    /**
     * Reads the same default identifier as getDefaultAccount, so the two return the account and
     * options stored together by save, if they are still present.
     */
    public GoogleSignInOptions getDefaultOptions() {
        return loadOptions(getString("defaultGoogleSignInAccount"));
    }

    /**
     * Points the default entry at the identifier from Oooo0(). It then stores the account and
     * options, serialized by Oooo0O0() and OoooO00(), under keys built from that identifier. Null
     * arguments throw before anything is written.
     */
    public void save(GoogleSignInAccount account, GoogleSignInOptions options) {
        Preconditions.checkNotNull(account);
        Preconditions.checkNotNull(options);
        String obfuscatedIdentifier = account.Oooo0();
        putString2("defaultGoogleSignInAccount", obfuscatedIdentifier);
        Preconditions.checkNotNull(account);
        Preconditions.checkNotNull(options);
        String obfuscatedIdentifier2 = account.Oooo0();
        putString2(makeKey("googleSignInAccount", obfuscatedIdentifier2), account.Oooo0O0());
        putString2(makeKey("googleSignInOptions", obfuscatedIdentifier2), options.OoooO00());
    }

    /**
     * Returns the value stored under "refreshToken", or null if that key is absent.
     */
    public String getRefreshToken() {
        return getString("refreshToken");
    }

    /**
     * The identifier is read before the default entry is removed, because it is needed to build
     * the per-account keys. With no default stored, only the pointer removal runs.
     */
    public final void clearDefaultAccount() {
        String defaultAccountGaids = getString("defaultGoogleSignInAccount");
        remove2("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(defaultAccountGaids)) {
            remove2(makeKey("googleSignInAccount", defaultAccountGaids));
            remove2(makeKey("googleSignInOptions", defaultAccountGaids));
        }
    }
}
