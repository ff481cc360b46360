/*
 * Base callback holding a client, a logger and a task source; when launch-review-flow info
 * arrives, it hands the task source to the client's config, then logs.
 */
package com.google.android.play.core.review;

import android.os.Bundle;

import internal.FitConfig;

abstract class OooOOO0_2 extends internal.BundleCallback {

    final OooOOOO_2 OooO0OO;
    final internal.Logger OooO00o;
    final tasks.TaskCompletionSource OooO0O0;

    OooOOO0_2(OooOOOO_2 client, internal.Logger logger, tasks.TaskCompletionSource taskSource) {
        this.OooO0OO = client;
        this.OooO00o = logger;
        this.OooO0O0 = taskSource;
    }

    @Override
    public void onGetLaunchReviewFlowInfo(Bundle bundle) {
        FitConfig fitConfig = this.OooO0OO.OooO00o;
        // The config may be null, in which case only the log line runs.
        if (fitConfig != null) {
            fitConfig.releaseTask(this.OooO0O0);
        }
        this.OooO00o.log("onGetLaunchReviewFlowInfo");
    }
}
