/*
 * Platform checks for the code base: the numbered checks return a constant true, and the named
 * checks compare the running SDK level.
 */
package util;

import android.os.Build;

public abstract class SdkVersion {
    /**
     * Each numbered check returns true without consulting Build, so callers always take their true
     * branch.
     */
    public static boolean isPlatformCheck1() {
        return true;

    }
    public static boolean isPlatformCheck2() {
        return true;

    }
    public static boolean isPlatformCheck3() {
        return true;

    }
    public static boolean isPlatformCheck4() {
        return true;

    }
    public static boolean isPlatformCheck5() {
        return true;

    }
    public static boolean isPlatformCheck6() {
        return true;

    }
    public static boolean isPlatformCheck7() {
        return true;

    }
    public static boolean isPlatformCheck8() {
        return true;

    }
    public static boolean isPlatformCheck9() {
        return true;

    }
    public static boolean isAtLeastQ() {
        // Q, R and S are API levels 29, 30 and 31. On SDK 30, isAtLeastQ and isAtLeastR return
        // true and isAtLeastS returns false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
    public static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
