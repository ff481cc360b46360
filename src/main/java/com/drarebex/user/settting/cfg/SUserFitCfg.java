/*
 * Holds the user's health-data link settings: on/off flags for Google Fit, Fitbit, Health Connect
 * and Samsung Health, plus the Fitbit access and refresh tokens. The flags are boxed Boolean, so
 * each is null until set.
 */
package com.drarebex.user.settting.cfg;

public class SUserFitCfg {
    /**
     * null here means never set, which differs from an explicit false.
     */
    private Boolean googleFit;
    private Boolean fitbit;
    private String fitBitToken;
    private String fitBitRefreshToken;
    private Boolean healthConnect;
    private Boolean samsungHealth;

    public String getFitBitRefreshToken() {
        return fitBitRefreshToken;
    }

    public String getFitBitToken() {
        return fitBitToken;
    }

    /**
     * Returns null if never set; unboxing that result to boolean throws NullPointerException.
     */
    public Boolean getFitbit() {
        return fitbit;
    }

    public Boolean getGoogleFit() {
        return googleFit;
    }

    public Boolean getHealthConnect() {
        return healthConnect;
    }

    public Boolean getSamsungHealth() {
        return samsungHealth;
    }

    public void setFitBitRefreshToken(String fitBitRefreshToken) {
        this.fitBitRefreshToken = fitBitRefreshToken;
    }

    public void setFitBitToken(String fitBitToken) {
        this.fitBitToken = fitBitToken;
    }

    public void setFitbit(Boolean fitbit) {
        this.fitbit = fitbit;
    }

    public void setGoogleFit(Boolean googleFit) {
        this.googleFit = googleFit;
    }

    public void setHealthConnect(Boolean healthConnect) {
        this.healthConnect = healthConnect;
    }

    public void setSamsungHealth(Boolean samsungHealth) {
        this.samsungHealth = samsungHealth;
    }

    @Override
    public String toString() {
        // samsungHealth is left out of this text, while both token strings are included.
        return "SUserFitCfg{" +
                "googleFit=" + googleFit +
                ", fitbit=" + fitbit +
                ", fitBitToken='" + fitBitToken + '\'' +
                ", fitBitRefreshToken='" + fitBitRefreshToken + '\'' +
                ", healthConnect=" + healthConnect +
                '}';
    }
}
