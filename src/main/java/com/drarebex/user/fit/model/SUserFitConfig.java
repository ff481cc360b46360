/*
 * Each of the five strings has a plain getter and setter. Nothing is validated or derived, so any
 * of them stays null until set, and the two token fields can be replaced without touching the
 * three app settings.
 */
package com.drarebex.user.fit.model;

/**
 * The Fitbit OAuth settings of the app (client id, secret and redirect URL), handed to
 * UserManager.configure, plus the current user's Fitbit tokens.
 */
public class SUserFitConfig {
    private String fitBitClientId;
    private String fitBitClientSecretId;
    private String fitBitCallbackUrl;
    private String fitBitToken;
    private String fitBitRefreshToken;

    public String getFitBitClientId() {
        return fitBitClientId;
    }

    public void setFitBitClientId(String fitBitClientId) {
        this.fitBitClientId = fitBitClientId;
    }

    public String getFitBitClientSecretId() {
        return fitBitClientSecretId;
    }

    public void setFitBitClientSecretId(String fitBitClientSecretId) {
        this.fitBitClientSecretId = fitBitClientSecretId;
    }

    public String getFitBitCallbackUrl() {
        return fitBitCallbackUrl;
    }

    public void setFitBitCallbackUrl(String fitBitCallbackUrl) {
        this.fitBitCallbackUrl = fitBitCallbackUrl;
    }

    public String getFitBitToken() {
        return fitBitToken;
    }

    public void setFitBitToken(String fitBitToken) {
        this.fitBitToken = fitBitToken;
    }

    public String getFitBitRefreshToken() {
        return fitBitRefreshToken;
    }

    /**
     * Set independently of fitBitToken; nothing in this class keeps the pair consistent.
     */
    public void setFitBitRefreshToken(String fitBitRefreshToken) {
        this.fitBitRefreshToken = fitBitRefreshToken;
    }
}
