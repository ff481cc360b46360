/*
 * Decides whether sign-up text has the shape of an email address.
 */
package com.drarebex.senssuncloudv3.utils;

import java.util.regex.Pattern;

/**
 * Input checks of the sign-up screens.
 */
public class GlobalUtils {
    /**
     * Requires at least one dot after the @, so a@b fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
