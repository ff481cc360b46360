/*
 * Shows one reusable, non-cancelable progress dialog while a request runs and hides it again. Both
 * calls post their work to the main looper, so they may come from any thread. Each show also
 * re-arms a timer that hides the dialog after time milliseconds.
 */
package com.drarebex.senssuncloudv2.http.rxandroid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cynorel.movinglife.R;

import rx.functions.Action0;

/**
 * Waiting dialog of a request: call() (run on subscribe) shows it, dismiss() hides it, and after
 * setTime's limit it hides by itself.
 */
public class DialogAction implements Action0 {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::dismiss;
    private ProgressDialog dialog;
    private long time = 15 * 1000L;

    public DialogAction(Context context) {
        this.context = context;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void call() {
        handler.post(() -> {
            // Skips showing while the activity is finishing, so no dialog opens on a closing
            // screen.
            if (context instanceof Activity && ((Activity) context).isFinishing()) return;
            if (dialog == null) {
                dialog = new ProgressDialog(context);
                dialog.setMessage(context.getString(R.string.refreshBar_loading));
                dialog.setCancelable(false);
            }
            if (!dialog.isShowing()) dialog.show();
            // Each call restarts the timer: with the default 15000 ms, calls at 0 s and 10 s keep
            // the dialog up until 25 s.
            handler.removeCallbacks(timeout);
            handler.postDelayed(timeout, time);
        });
    }

    public void dismiss() {
        handler.post(() -> {
            handler.removeCallbacks(timeout);
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // the window went away with its activity
                }
            }
        });
    }
}
