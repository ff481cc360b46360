/*
 * Builds the review manager over a new client, using the application context when it is non-null
 * and the given context otherwise.
 */
package com.google.android.play.core.review;

import android.content.Context;

public abstract class OooO0OO_2 {
    public static OooO0O0_2 OooO00o(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        return new OooO_2(new OooOOOO_2(context));
    }
}
