/*
 * Global, mutable formatting settings held in static fields: date patterns, an empty-value
 * placeholder, and unit and display flags.
 */
package app.util2;

public abstract class FormatConfig {

    public static String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static String DATE_FORMAT = "yyyy-MM-dd";
    public static String REVERSE_DATE_TIME_FORMAT = "MM-dd-yyyy HH:mm:ss";
    public static String EMPTY_VALUE = "- -";

    public static boolean metricEnabled;
    public static int unit;
    public static int displayMode;

    /**
     * A unit of 0 counts as metric; any other value counts as non-metric.
     */
    public static boolean isMetric() {
        return unit == 0;
    }

    /**
     * Only an exact zero gives "- -"; for example, 0.0f shows the placeholder, while 0.01f returns
     * the caller's formatted text.
     */
    public static String valueOrPlaceholder(float val, String formatted) {
        return val == 0 ? EMPTY_VALUE : formatted;
    }

}
