/*
 * Shows TSnackbar messages through one static snackbar, building and showing a new one per call
 * except when the text equals lastString and that snackbar is still shown or queued. The int
 * passed as msgId is a background color, given straight to setBackgroundColor.
 */
package com.cynorel.movinglife.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.cynorel.movinglife.R;
import com.trycatch.mysnackbar.TSnackbar;

public abstract class SnackbarUtils {
    private static int style;
    private static String lastString;
    protected static TSnackbar snackbar;

    public static void showSnackbar(Activity activity, int msgId, String msg) {
        View decorView = activity.getWindow().getDecorView();
        View rootView = decorView.findViewById(android.R.id.content).getRootView();
        // Shows on the window's root view with duration 0 and no action; msgId is passed on as the
        // background color.
        showSnackbar(activity, 0, rootView, msgId, msg, null, null);
    }

    /**
     * A warning (red) over the content view, its text inset by padding on each side.
     */
    public static void showWarning(Activity activity, int padding, String msg) {
        showSnackbar(activity, activity.getResources().getColor(R.color.red), msg);
        // Pads the snackbar just stored by the call above; padding is raw pixels.
        snackbar.getView().setPadding(padding, padding, padding, padding);
    }

    public static void showSnackbar(Context context, int duration, View rootView, int msgId, String msg, String title, View.OnClickListener onClickListener) {
        if (msg == null) {
            msg = "";
        }
        // The first snackbar does not record lastString, so the next message, even with the same
        // text, takes the last branch and is recorded there.
        if (snackbar == null) {
            TSnackbar make = TSnackbar.make(rootView, msg, duration, ((style)));
            snackbar = make;
            make.setBackgroundColor(msgId);
            if (title != null) {
                snackbar.setAction(title, onClickListener);
            }
            snackbar.show();
        } else if (msg.equals(lastString)) {
            // When the same message as lastString arrives again, a new snackbar is built only if
            // snackbar.isShownOrQueued() returns false.
            if (!snackbar.isShownOrQueued()) {
                TSnackbar make2 = TSnackbar.make(rootView, msg, duration, style);
                snackbar = make2;
                make2.setBackgroundColor(msgId);
                if (title != null) {
                    snackbar.setAction(title, onClickListener);
                }
                snackbar.show();
            }
        } else {
            // New text is recorded and always gets a freshly built snackbar.
            lastString = msg;
            TSnackbar make3 = TSnackbar.make(rootView, msg, duration, style);
            snackbar = make3;
            make3.setBackgroundColor(msgId);
            if (title != null) {
                snackbar.setAction(title, onClickListener);
            }
            snackbar.show();
        }
    }
}
