package com.drarebex.user.account.model;

import com.drarebex.net.SNetBaseResponse;

/**
 * Answer of a third-party login (and of the account deletion): the login token.
 */
public class SUserThirdLoginRSO extends SNetBaseResponse {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
