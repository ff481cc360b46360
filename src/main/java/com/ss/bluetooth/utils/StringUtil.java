package com.ss.bluetooth.utils;

import java.util.Locale;

/**
 * Text helpers.
 */
public class StringUtil {
    /** String.format with a fixed locale, so log and JSON numbers never take local digits. */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
