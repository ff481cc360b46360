/*
 * Rounds a positive value up to the next power of two, e.g. 100 to 128, while 64 stays 64.
 */
package rx.internal.util.unsafe;

public abstract class PowerOfTwoUtil {
    public static int roundToPowerOfTwo(final int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
