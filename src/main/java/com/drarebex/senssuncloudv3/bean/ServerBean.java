package com.drarebex.senssuncloudv3.bean;

/**
 * Which cloud region a user signed in to (kept to choose the host at the next start).
 */
public class ServerBean {
    private String userId;
    private boolean china;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isChina() {
        return china;
    }

    public void setChina(boolean china) {
        this.china = china;
    }
}
