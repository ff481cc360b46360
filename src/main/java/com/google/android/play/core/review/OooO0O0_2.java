package com.google.android.play.core.review;

import android.app.Activity;
import tasks.Task2;

/**
 * Both calls report their outcome through the returned Task2.
 */
public interface OooO0O0_2 {
    Task2 OooO00o(Activity activity, ReviewInfo reviewInfo);

    Task2 OooO0O0();
}
