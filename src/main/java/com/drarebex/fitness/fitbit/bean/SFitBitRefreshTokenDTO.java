/*
 * Carries a token refresh request: grant type, refresh token and an expires_in value, all as
 * strings. The snake_case names equal the OAuth 2.0 parameter keys when serialized by field name.
 */
package com.drarebex.fitness.fitbit.bean;

public class SFitBitRefreshTokenDTO {

    private String grant_type;
    private String refresh_token;
    /**
     * Stored as text, so a lifetime such as 28800 must be set as "28800".
     */
    private String expires_in;

    public String getExpires_in() {
        return expires_in;
    }

    public String getGrant_type() {
        return grant_type;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setGrant_type(String grant_type) {
        this.grant_type = grant_type;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    @Override
    public String toString() {
        return "SFitBitRefreshTokenDTO{" +
                "grant_type='" + grant_type + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", expires_in='" + expires_in + '\'' +
                '}';
    }
}
