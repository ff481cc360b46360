// Stand-in for the maker's in-house utility library (com.util.Toast.SnackbarUtil), which no registry serves: a
// message bar at the top of the screen (TSnackbar) in the given colour; a new one replaces the one showing; the
// indefinite form stays (with a spinner) until the next one replaces it.
package com.util.Toast;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.trycatch.mysnackbar.TSnackbar;

public final class SnackbarUtil {
    private static TSnackbar sCurrent;

    private SnackbarUtil() {
    }

    public static void showSnackbar(Context context, View rootView, int colorId, String msg) {
        show(context, rootView, colorId, msg, TSnackbar.LENGTH_SHORT, false);
    }

    public static void showSnackbar(Context context, View rootView, int colorId, int msgId) {
        show(context, rootView, colorId, context.getString(msgId), TSnackbar.LENGTH_SHORT, false);
    }

    /** The message over the activity's whole window. */
    public static void ShowSnackbarForRootView(Activity activity, int colorId, int msgId) {
        ShowSnackbarForRootView(activity, colorId, activity.getString(msgId));
    }

    public static void ShowSnackbarForRootView(Activity activity, int colorId, String msg) {
        View root = activity.findViewById(android.R.id.content).getRootView();
        show(activity, root, colorId, msg, TSnackbar.LENGTH_SHORT, false);
    }

    /** Stays until another message replaces it; withProgress adds a spinner (an operation under way). */
    public static void showSnackbarIndefinite(Context context, View rootView, boolean withProgress, int colorId, int msgId) {
        show(context, rootView, colorId, context.getString(msgId), TSnackbar.LENGTH_INDEFINITE, withProgress);
    }

    private static void show(Context context, View rootView, int colorId, String msg, int duration, boolean withProgress) {
        if (sCurrent != null) sCurrent.dismiss();
        TSnackbar snackbar = TSnackbar.make(rootView, msg, duration, TSnackbar.APPEAR_FROM_TOP_TO_DOWN);
        snackbar.setBackgroundColor(ContextCompat.getColor(context, colorId));
        if (withProgress && snackbar.getView() instanceof ViewGroup) {
            int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
            ((ViewGroup) snackbar.getView()).addView(new ProgressBar(context), 0, new LinearLayout.LayoutParams(size, size));
        }
        snackbar.show();
        sCurrent = snackbar;
    }
}
