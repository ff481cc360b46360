/*
 * Result receiver that completes its task source with null whenever a result arrives, whatever the
 * code or bundle; results arrive through the given handler.
 */
package com.google.android.play.core.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

final class zzc extends ResultReceiver {

    final tasks.TaskCompletionSource OooO00o;

    zzc(OooO_2 manager, Handler handler, tasks.TaskCompletionSource taskSource) {
        super(handler);
        this.OooO00o = taskSource;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle data) {
        this.OooO00o.setResult(null);
    }
}
