/*
 * Caches in a static field whether the layout direction is right-to-left: isRtl reads it from the
 * given context's configuration on first use and reuses it afterwards, until resetLayoutDirection
 * clears it so the next call reads it again.
 */
package app.util2;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public abstract class LayoutDirectionUtil {
    private static Boolean LAYOUT_RTL_CACHE = null;

    public static void resetLayoutDirection() {
        LAYOUT_RTL_CACHE = null;
    }
    public static void detectLayoutDirection(Context context) {
        Configuration config = context.getResources().getConfiguration();
        LAYOUT_RTL_CACHE = config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
    public static boolean isRtl(Context context) {
        if (LAYOUT_RTL_CACHE == null)
            detectLayoutDirection(context);
        return LAYOUT_RTL_CACHE;
    }
}
