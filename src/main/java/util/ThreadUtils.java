/*
 * Detects whether the caller runs on the main looper thread.
 */
package util;

import android.os.Looper;

public abstract class ThreadUtils {
    public static boolean isMainThread() {
        // A thread with no looper gets null from myLooper, so it reports false.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
