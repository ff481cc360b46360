/*
 * Runs one sign-in round trip as an activity. onCreate checks the intent's action, reads a
 * SignInConfiguration from its config bundle and launches a sign-in intent with request code
 * 40962. onActivityResult turns the reply into either an error Status result or a stored result
 * code and intent. In the second case it starts a loader whose completion sets that result and
 * finishes. The static signingInProgress flag is shared across instances to refuse a second flow,
 * and onSaveInstanceState keeps the stored result so a recreated activity can restart the loader.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.api.Status;

import auth.signin.internal.o000OO_2;

import api.o00O0O_2;

@KeepName
public class SignInHubActivity extends FragmentActivity {
    /**
     * Static, so it spans every instance in the process; it is set when a launch starts and
     * cleared by finishWithStatus or startLoader.
     */
    private static boolean signingInProgress = false;
    private SignInConfiguration configuration;
    /**
     * Set when the sign-in intent cannot be started, so a later onActivityResult is ignored.
     */
    private boolean launchFailed = false;
    private boolean signingIn;
    private int signInResultCode;
    private Intent signInResultData;

    private final class SignInLoaderCallbacks implements LoaderManager.LoaderCallbacks {
        @Override
        public final Loader onCreateLoader(int i, Bundle bundle) {
            return new zze(SignInHubActivity.this, o00O0O_2.OooOO0o());
        }

        // Finish with the saved sign-in result once the loader is done
        @Override
        public final void onLoadFinished(Loader loader, Object obj) {
            SignInHubActivity signInHubActivity = SignInHubActivity.this;
            signInHubActivity.setResult(signInHubActivity.signInResultCode, SignInHubActivity.this.signInResultData);
            SignInHubActivity.this.finish();
        }

        @Override
        public final void onLoaderReset(Loader loader) {
        }
    }

    /**
     * Returns result code 0 with a Status built from i under the extra googleSignInStatus, and
     * clears the in-progress flag so a new flow can start.
     */
    private final void finishWithStatus(int i) {
        Status status = new Status(i);
        Intent intent = new Intent();
        intent.putExtra("googleSignInStatus", status);
        setResult(0, intent);
        finish();
        signingInProgress = false;
    }

    private final void startLoader() {
        // Loader id 0 is reused if it already exists, so after recreation the running loader
        // reports to the new callbacks rather than starting over.
        getSupportLoaderManager().initLoader(0, null, new SignInLoaderCallbacks());
        signingInProgress = false;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        return true;
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        SignInAccount signInAccount;
        GoogleSignInAccount account;
        if (!this.launchFailed) {
            // The default result of 0 covers every early return below.
            setResult(0);
            if (i != 40962) {
                return;
            }
            if (intent == null || (signInAccount = (SignInAccount) intent.getParcelableExtra("signInAccount")) == null || signInAccount.getAccount() == null) {
                if (intent != null && intent.hasExtra("errorCode")) {
                    int intExtra = intent.getIntExtra("errorCode", 8);
                    // An errorCode of 13 is reported as 12501; a reply with no account and no
                    // errorCode gets 8.
                    if (intExtra == 13) {
                        intExtra = 12501;
                    }
                    finishWithStatus(intExtra);
                    return;
                }
                finishWithStatus(8);
                return;
            }
            if (!(signInAccount == null || (account = signInAccount.getAccount()) == null)) {
                // With an account, o000OO_2.OooO0OO(this).OooO0O0 receives the options and the
                // account. The reply intent is then kept as the pending result, with the account
                // under googleSignInAccount in place of signInAccount.
                o000OO_2.OooO0OO(this).OooO0O0(this.configuration.getOptions(), account);
                intent.removeExtra("signInAccount");
                intent.putExtra("googleSignInAccount", account);
                this.signingIn = true;
                this.signInResultCode = i2;
                this.signInResultData = intent;
                startLoader();
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        String action = intent.getAction();
        if ("com.google.android.gms.auth.NO_IMPL".equals(action)) {
            finishWithStatus(12500);
            return;
        }
        // Any action other than the two sign-in actions is logged, and the activity finishes
        // without setting a result.
        if (!action.equals("com.google.android.gms.auth.GOOGLE_SIGN_IN") && !action.equals("com.google.android.gms.auth.APPAUTH_SIGN_IN")) {
            String valueOf = String.valueOf(intent.getAction());
            Log.e("AuthSignInClient", valueOf.length() != 0 ? "Unknown action: ".concat(valueOf) : new String("Unknown action: "));
            finish();
        } else if ((this.configuration = (SignInConfiguration) intent.getBundleExtra("config").getParcelable("config")) == null) {
            Log.e("AuthSignInClient", "Activity started with invalid configuration.");
            setResult(0);
            finish();
        } else if (bundle == null) {
            // Only one sign-in flow may run at a time
            if (signingInProgress) {
                setResult(0);
                finishWithStatus(12502);
                return;
            }
            signingInProgress = true;
            // The Google sign-in action goes to the com.google.android.gms package; the app-auth
            // action goes to this app's own package.
            Intent intent2 = new Intent(action);
            if (action.equals("com.google.android.gms.auth.GOOGLE_SIGN_IN")) {
                intent2.setPackage("com.google.android.gms");
            } else {
                intent2.setPackage(getPackageName());
            }
            intent2.putExtra("config", this.configuration);
            try {
                startActivityForResult(intent2, 40962);
            } catch (ActivityNotFoundException unused) {
                this.launchFailed = true;
                Log.w("AuthSignInClient", "Could not launch sign in Intent. Google Play Service is probably being updated...");
                // A failed launch reports status 17 and clears the in-progress flag through
                // finishWithStatus.
                finishWithStatus(17);
            }
        } else {
            // A recreated activity restarts the loader only if a result was already stored;
            // otherwise it waits for onActivityResult without launching again.
            boolean z = bundle.getBoolean("signingInGoogleApiClients");
            this.signingIn = z;
            if (z) {
                this.signInResultCode = bundle.getInt("signInResultCode");
                this.signInResultData = (Intent) bundle.getParcelable("signInResultData");
                startLoader();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("signingInGoogleApiClients", this.signingIn);
        if (this.signingIn) {
            bundle.putInt("signInResultCode", this.signInResultCode);
            bundle.putParcelable("signInResultData", this.signInResultData);
        }
    }
}
