package com.google.android.play.core.review;

import android.app.Activity;
import com.google.android.gms.tasks.Task;

/**
 * Both calls report their outcome through the returned Task.
 */
public interface OooO0O0_2 {
    Task OooO00o(Activity activity, ReviewInfo reviewInfo);

    Task OooO0O0();
}
