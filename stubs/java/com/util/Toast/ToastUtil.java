// Stand-in for the maker's in-house utility library (com.util.Toast.ToastUtil), which no registry serves: short
// toasts from a text or a string resource.
package com.util.Toast;

import android.content.Context;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;

public final class ToastUtil {

    private ToastUtil() {
    }

    /** Through ToastUtils, which the application initialises. */
    public static void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int msgId) {
        Toast.makeText(context.getApplicationContext(), msgId, Toast.LENGTH_SHORT).show();
    }
}
