package com.drarebex.fitness.fitbit.bean;

/**
 * Token response of /oauth2/token. The field names follow the OAuth 2 JSON names, which Gson
 * reads by field name.
 */
public class SFitBitLoginRSO {

    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    @Override
    public String toString() {
        return "SFitBitLoginRSO{" +
                "access_token='" + access_token + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                '}';
    }
}
