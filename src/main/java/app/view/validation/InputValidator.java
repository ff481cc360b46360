/*
 * Flags a view as sensitive when it is a TextView that passes one of six checks, tried in a fixed
 * order: password, bank card, web email, web password, phone and email. The static
 * isSensitiveInput reaches the private checks through the shared instance. Only the bank card and
 * email checks read the field's text; the rest look at its input type or masking. Each method
 * returns false when CrashGuard reports it disabled, and reports any Throwable and returns false.
 */
package app.view.validation;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import app.crash.CrashGuard;
import kotlin.text.CharsKt;
import kotlin.text.Regex;

/**
 * Detects text fields that may hold sensitive user input.
 */
public final class InputValidator {

    /**
     * The private constructor keeps this the only instance; isSensitiveInput calls the private
     * checks on it.
     */
    public static final InputValidator instance = new InputValidator();

    private InputValidator() {}

    /**
     * Any view that is not a TextView, a disabled guard, or a Throwable during the checks gives
     * false.
     */
    public static final boolean isSensitiveInput(View v) {
        boolean disabled = CrashGuard.isDisabled(InputValidator.class);
        if (disabled) {
            return false;
        }

        try {
            boolean sensitive;
            // Short-circuits left to right, so a password-typed field never has its text read.
            if (v instanceof TextView
                    && (instance.isPasswordField((TextView)v)
                    || instance.isBankCard((TextView)v)
                    || instance.isWebEmailAddress((TextView)v)
                    || instance.isWebPassword((TextView)v)
                    || instance.isPhoneNumber((TextView)v)
                    || instance.isEmailAddress((TextView)v))) {
                sensitive = true;
            } else {
                sensitive = false;
            }

            return sensitive;
        } catch (Throwable e) {
            CrashGuard.reportError(e, InputValidator.class);
        }

        return false;
    }

    private final boolean isPhoneNumber(TextView view) {
        boolean disabled = CrashGuard.isDisabled(this);
        if (disabled) {
            return false;
        }

        try {
            boolean phone;
            // Exact equality on the whole input type, so extra variation or flag bits make this
            // false.
            if (view.getInputType() == InputType.TYPE_CLASS_PHONE) {
                phone = true;
            } else {
                phone = false;
            }

            return phone;
        } catch (Throwable e) {
            CrashGuard.reportError(e, this);
            return false;
        }
    }

    private final boolean isBankCard(TextView view) {
        boolean disabled = CrashGuard.isDisabled(InputValidator.this);
        if (disabled) {  
            return false;
        }

        try {
            // Whitespace is stripped first, so 0000 0000 0018 becomes the 12-digit 000000000018.
            String cardNumber = new Regex("\\s").replace((CharSequence)TextHelper.getText((TextView)view), "");
            int length = cardNumber.length();
            // Luhn checksum over a 12 to 19 digit number
            if (length >= 12 && length <= 19) {
                int doubleDigit = 0;
                int sum = 0;

                // doubleDigit starts at 0, so the rightmost digit is added as is and every second
                // one leftward is doubled. For 000000000018: 8 adds 8, 1 doubles to 2 for a sum of
                // 10, the zeros add nothing, and 10 % 10 == 0 gives true.
                for(int i = length - 1; i >= 0; --i) {
                    char c = cardNumber.charAt(i);
                    // A non-digit left after stripping, such as a dash, rejects the whole text.
                    if (!Character.isDigit(c)) {
                        return false;
                    } else {
                        int digit = CharsKt.digitToInt(c);
                        if (doubleDigit != 0) {
                            digit *= 2;
                            if (digit > 9) {
                                // Same as summing the two digits: 7 doubles to 14, and 14 % 10 + 1
                                // = 5.
                                digit = digit % 10 + 1;
                            }
                        }

                        sum += digit;
                        doubleDigit = (doubleDigit ^ 1) != 0 ? 1 : 0;
                    }
                }

                return sum % 10 == 0;
            } else {
                return false;
            }
        } catch (Throwable e) {
            CrashGuard.reportError(e, InputValidator.this);
            return false;
        }
    }

    private final boolean isWebEmailAddress(TextView view) {
        boolean disabled = CrashGuard.isDisabled(this);
        if ((disabled)) {
            return false;
        } else {
            try {
                return view.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS;
            } catch (Throwable e) {
                CrashGuard.reportError(e, this);
                return false;
            }
        }
    }

    private final boolean isWebPassword(TextView view) {
        boolean disabled = CrashGuard.isDisabled(this);
        if ((disabled)) {
            return false;
        } else {
            try {
                return view.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
            } catch (Throwable e) {
                CrashGuard.reportError(e, this);
                return false;
            }
        }
    }

    private final boolean isEmailAddress(TextView view) {
        boolean disabled = CrashGuard.isDisabled(this);
        if ((disabled)) {
            return false;
        } else {
            try {
                if (view.getInputType() == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                    return true;
                } else {
                    CharSequence email = TextHelper.getText((TextView)view);
                    // Otherwise the whole current text must match Android's EMAIL_ADDRESS pattern,
                    // whatever the input type; null or empty text gives false.
                    return email != null && !(email.length()==0) ? Patterns.EMAIL_ADDRESS.matcher(email).matches():false;
                }
            } catch (Throwable e) {
                CrashGuard.reportError(e, this);
                return false;
            }
        }
    }

    private final boolean isPasswordField(TextView view) {
        boolean disabled = CrashGuard.isDisabled(this);
        if ((disabled)) {
            return false;
        } else {
            try {
                if (view.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    return true;
                } else {
                    // Also true for a field that masks its text with a
                    // PasswordTransformationMethod.
                    return view.getTransformationMethod() instanceof PasswordTransformationMethod;
                }
            } catch (Throwable e) {
                CrashGuard.reportError(e, this);
                return false;
            }
        }
    }
}
