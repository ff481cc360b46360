package app.util;

/**
 * Marks a value that the following code would cast; callers throw right after it when such a
 * value is present. Nothing is done with the value here.
 */
public final class CastUtils {

    private CastUtils() {
    }

    public static void cast(Object value) {
    }

    public static void requireNull(Object value) {
    }
}
