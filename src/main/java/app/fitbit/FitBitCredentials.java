/*
 * Mutable holder for a Fitbit access token, a refresh token and a fitness type.
 */
package app.fitbit;

import com.drarebex.fitness.bean.constant.SFitnessType;

public class FitBitCredentials {

    private String token;
    private String refreshToken;
    /**
     * type has a setter but no getter; only toString reads it.
     */
    private SFitnessType type;

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // The output uses the labels fitBitToken and fitBitRefreshToken, not the field names.
        return "SFitBitSuccess{" +
                "fitBitToken='" + token + '\'' +
                ", fitBitRefreshToken='" + refreshToken + '\'' +
                ", type=" + type +
                '}';
    }

    public void setType(SFitnessType type) {
        this.type = type;
    }
}
