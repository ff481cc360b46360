package com.drarebex.user.account.model;

import com.drarebex.net.SNetBaseResponse;

/**
 * Answer of the account check: success tells whether the account is registered in this region.
 * It is a field of its own; errcode 0 only says the request went through.
 */
public class SUserCheckAccountRSO extends SNetBaseResponse {
    private boolean success;

    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "SUserCheckAccountRSO{success=" + success + "} " + super.toString();
    }
}
