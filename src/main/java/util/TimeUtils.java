/*
 * Converts milliseconds to seconds while keeping -1 as is.
 */
package util;

public abstract class TimeUtils {
    public static int toSeconds(int milliseconds) {
        // Integer division truncates toward zero, so 1999 gives 1 and -1500 gives -1.
        return milliseconds == -1 ? -1 : milliseconds / 1000;
    }
}
