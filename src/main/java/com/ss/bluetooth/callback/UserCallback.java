/*
 * Turns a raw user-list response into a list-shaped result: the default onCall unwraps the
 * UserBean payload into its user list and maximum user count, copies the status code across, and
 * passes both to onResult, which implementers supply.
 */
package com.ss.bluetooth.callback;

import com.ss.bluetooth.data.UserBean;
import com.ss.bluetooth.data.XsBaseData;
import com.ss.bluetooth.data.XsUserInfo;

import java.util.ArrayList;
import java.util.List;

public interface UserCallback extends ICallback<XsBaseData<UserBean>> {
    @Override
    default void onCall(XsBaseData<UserBean> data) {
        XsBaseData<List<XsUserInfo>> responseData = new XsBaseData<>();
        // A null payload still yields a non-null empty list with maxCount 0, so onResult need not
        // null-check the list.
        if (data.getResponseData() == null) {
            responseData.setResponseData(new ArrayList<>());
            responseData.setCode(data.getCode());
            onResult(0, responseData);
        } else {
            responseData.setResponseData(data.getResponseData().getUsers());
            responseData.setCode(data.getCode());
            onResult(data.getResponseData().getMaxCount(), responseData);
        }
    }

    void onResult(int maxCount, XsBaseData<List<XsUserInfo>> responseData);
}
