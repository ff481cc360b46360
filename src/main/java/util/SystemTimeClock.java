/*
 * Singleton Clock backed by the system wall clock.
 */
package util;

public class SystemTimeClock implements Clock {
        private static final SystemTimeClock INSTANCE = new SystemTimeClock();

        private SystemTimeClock() {
        }

        public static Clock getInstance() {
            return INSTANCE;
        }

        @Override
        public final long currentTimeMillis() {
            // Wall-clock time, so the value can jump when the device time is changed.
            return System.currentTimeMillis();
        }
}
