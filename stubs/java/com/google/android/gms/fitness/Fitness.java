// Stand-in for play-services-fitness's Fitness entry point (com.google.android.gms.fitness.Fitness;
// play-services-fitness is not served, and Google Fit is a host that isn't rebuilt): hands out the
// history client of a signed-in account.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Fitness {

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(account);
    }
}
