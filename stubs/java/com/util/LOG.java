// Stand-in for the maker's in-house utility library (com.util.LOG), which no registry serves: log lines through
// android.util.Log (tag "LOG" when none is given).
package com.util;

import android.os.Environment;
import android.util.Log;

public final class LOG {
    private static final String DEFAULT_TAG = "LOG";
    /** The storage root under which the library keeps its log folders. */
    public static final String ROOT = Environment.getExternalStorageDirectory().getPath();

    private LOG() {
    }

    public static void v(String tag, Object msg) { Log.v(tag, String.valueOf(msg)); }

    public static void d(String tag, Object msg) { Log.d(tag, String.valueOf(msg)); }

    public static void i(String tag, Object msg) { Log.i(tag, String.valueOf(msg)); }

    public static void w(String tag, Object msg) { Log.w(tag, String.valueOf(msg)); }

    public static void e(String tag, Object msg) { Log.e(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg, Throwable tr) { Log.e(tag, msg, tr); }

    public static void v(Object msg) { v(DEFAULT_TAG, msg); }

    public static void d(Object msg) { d(DEFAULT_TAG, msg); }

    public static void i(Object msg) { i(DEFAULT_TAG, msg); }

    public static void w(Object msg) { w(DEFAULT_TAG, msg); }

    public static void e(Object msg) { e(DEFAULT_TAG, msg); }
}
