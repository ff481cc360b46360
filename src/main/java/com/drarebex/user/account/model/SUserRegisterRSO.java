package com.drarebex.user.account.model;

import com.drarebex.net.SNetBaseResponse;

/**
 * Answer of a registration: the login token of the new account.
 */
public class SUserRegisterRSO extends SNetBaseResponse {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
