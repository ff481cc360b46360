package com.cynorel.movinglife.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.trycatch.mysnackbar.TSnackbar;

public abstract class SnackbarUtils {
    private static int style;
    private static String lastString;
    protected static TSnackbar snackbar;

    public static void showSnackbar(Activity activity, int msgId, String msg) {
        View decorView = activity.getWindow().getDecorView();
        View rootView = decorView.findViewById(android.R.id.content).getRootView();
        // The snackbar is anchored on the root of the content view's hierarchy, with duration 0
        // and no action title.
        showSnackbar(activity, 0, rootView, msgId, msg, null, null);
    }

    public static void showSnackbar(Context context, int duration, View rootView, int msgId, String msg, String title, View.OnClickListener onClickListener) {
        if (msg == null) {
            msg = "";
        }
        // lastString is updated only in the last branch, so a message shown when no snackbar
        // exists is not recorded. style is never assigned in this class, so it is always 0.
        if (snackbar == null) {
            TSnackbar make = TSnackbar.OooOo00(rootView, msg, duration, ((style)));
            snackbar = make;
            make.OooOo(msgId);
            if (title != null) {
                snackbar.OooOo0o(title, onClickListener);
            }
            snackbar.OooOoo();
        } else if (msg.equals(lastString)) {
            // When the same message as lastString arrives again, a new snackbar is built only if
            // snackbar.OooOOo() returns false.
            if (!snackbar.OooOOo()) {
                TSnackbar make2 = TSnackbar.OooOo00(rootView, msg, duration, style);
                snackbar = make2;
                make2.OooOo(msgId);
                if (title != null) {
                    snackbar.OooOo0o(title, onClickListener);
                }
                snackbar.OooOoo();
            }
        } else {
            lastString = msg;
            TSnackbar make3 = TSnackbar.OooOo00(rootView, msg, duration, style);
            snackbar = make3;
            make3.OooOo(msgId);
            if (title != null) {
                snackbar.OooOo0o(title, onClickListener);
            }
            snackbar.OooOoo();
        }
    }
}
