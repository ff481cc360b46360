// Stand-in for com.lee.wheel.widget.Utils (no registry serves the library): the size conversion its callers use
// for row heights given in dp.
package com.lee.wheel.widget;

import android.content.Context;

public final class Utils {

    private Utils() {
    }

    /** The pixel size of a value given in dp (the library's name for it). */
    public static float pixelToDp(Context context, float value) {
        return value * context.getResources().getDisplayMetrics().density;
    }
}
