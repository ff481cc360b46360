/*
 * Extends the shared error-code reply with a login token and its expiration string, so success is
 * judged by the inherited errcode.
 */
package com.drarebex.user.account.model;

import com.drarebex.net.SNetBaseResponse;

public class SUserLoginRSO extends SNetBaseResponse {

    private String token;
    private String tokenExpiration;

    public String getToken() {
        return token;
    }

    public String getTokenExpiration() {
        return tokenExpiration;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenExpiration(String tokenExpiration) {
        this.tokenExpiration = tokenExpiration;
    }

    @Override
    public String toString() {
        // Appends the base class toString, so errcode and errMsg print after the token fields.
        return "SUserLoginRSO{" +
                "token='" + token + '\'' +
                ", tokenExpiration='" + tokenExpiration + '\'' +
                "} " + super.toString();
    }
}
