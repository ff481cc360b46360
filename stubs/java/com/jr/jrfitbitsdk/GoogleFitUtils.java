// Stand-in for the vendor SDK's Google Fit helper (com.jr.jrfitbitsdk.GoogleFitUtils), which no registry serves. The
// Google account comes from the served Google Sign-In (play-services-auth); Google Fit itself is a service that is
// not rebuilt: the weights of a signed-in user only go to the log.
package com.jr.jrfitbitsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;


public final class GoogleFitUtils {
    private static final int REQUEST_SIGN_IN = 0x6F17;
    private static GoogleFitUtils sInstance;
    private final Context mContext;

    private GoogleFitUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized GoogleFitUtils getInstance(Context context) {
        if (sInstance == null) sInstance = new GoogleFitUtils(context);
        return sInstance;
    }

    public boolean isHasAccount(Context context) {
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }

    /** Asks the user to sign in with a Google account. */
    public void requestPermissions(Activity activity) {
        activity.startActivityForResult(GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN)
                .getSignInIntent(), REQUEST_SIGN_IN);
    }

    public void updateWeight(long time, float weightKg) {
        if (isHasAccount(mContext)) Log.i("GoogleFitUtils", "updateWeight " + weightKg + " kg at " + time);
    }
}
