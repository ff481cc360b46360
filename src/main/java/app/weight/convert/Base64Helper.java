/*
 * Applies URL-safe, unwrapped Base64 three times, either encoding or decoding, so each method
 * undoes the other when given its output.
 */
package app.weight.convert;

import android.util.Base64;

import com.google.gson.JsonParseException;

public abstract class Base64Helper {

    /**
     * Input must have been encoded exactly three rounds; each round turns the decoded bytes back
     * into a String using the platform charset.
     */
    public static String decodeBase64Repeated(String data) {
        try {
            for (int i = 0; i < 3; i++) {
                byte[] mDecodedManufacturerData = Base64.decode(data.getBytes(),
                        Base64.URL_SAFE | Base64.NO_WRAP);
                data = new String(mDecodedManufacturerData);
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static String encodeBase64Repeated(String data) {
        try {
            for (int i = 0; i < 3; i++) {
                String result = Base64.encodeToString(data.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
                data = result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
        return data;
    }
}
