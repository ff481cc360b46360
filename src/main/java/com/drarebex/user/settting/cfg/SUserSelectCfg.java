package com.drarebex.user.settting.cfg;

/**
 * The family member the app shows (stored under the primary user's id).
 */
public class SUserSelectCfg {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
