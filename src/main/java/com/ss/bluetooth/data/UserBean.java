package com.ss.bluetooth.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The users stored on a scale and how many it can hold (reply to D_BF_USER_GET_ALL).
 */
public class UserBean {
    private int maxCount;
    private List<XsUserInfo> users = new ArrayList<>();

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public List<XsUserInfo> getUsers() {
        return users;
    }

    public void setUsers(List<XsUserInfo> users) {
        this.users = users;
    }
}
