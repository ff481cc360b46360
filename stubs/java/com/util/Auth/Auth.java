// Stand-in for the maker's in-house utility library (com.util.Auth.Auth), which no registry serves: whether the
// user has let this app read notifications (a notification listener of this package is enabled).
package com.util.Auth;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class Auth {

    private Auth() {
    }

    public static boolean isNotificationListenersEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
