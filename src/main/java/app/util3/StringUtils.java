package app.util3;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Tells which kind of account name the user typed: an e-mail address or a phone number.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
    }

    /**
     * Digits only, 6 to 15 of them (the international limit), with an optional leading "+".
     */
    public static boolean isPhoneNumber(String text) {
        return !TextUtils.isEmpty(text) && text.trim().matches("\\+?\\d{6,15}");
    }
}
