/*
 * Base64 helpers that return null for null input.
 */
package util;

import android.util.Base64;

public abstract class Base64Util {
    public static String encodeToBase64(byte[] binary) {
        if (binary == null) return null;
        // DEFAULT keeps padding and inserts line breaks in long output.
        return Base64.encodeToString(binary, Base64.DEFAULT);
    }

    public static String encodeToBase64UrlSafe(byte[] binary) {
        if (binary == null) return null;
        // Uses '-' and '_' instead of '+' and '/', with no line breaks.
        return Base64.encodeToString(binary, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
