/*
 * Helpers for the Fitbit OAuth flow. generateCodeVerifier draws 43 characters, each a decimal
 * digit chosen by SecureRandom; basicAuthHeader Base64-encodes clientId:clientSecret, and trim
 * removes the trailing newline that flag 0 (DEFAULT) appends.
 */
package app.fitness.fitbit;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Random;

public abstract class FitbitUtils {

    public static String generateCodeVerifier() {
        Random random = new SecureRandom();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < 43; i++) {
            stringBuffer.append("0123456789".charAt(random.nextInt(10)));
        }
        return stringBuffer.toString();
    }

    public static String basicAuthHeader(String clientId, String clientSecret) {
        return "Basic " + Base64.encodeToString((clientId + ":" + clientSecret).getBytes(), 0).trim();
    }
}
