/*
 * Holds a response about added sub-users. It extends SNetBaseResponse and adds a user id plus a
 * list of pin and deviceId pairs, matching the JSON sample above.
 */
package com.drarebex.user.settting.model;

import com.drarebex.net.SNetBaseResponse;

import java.util.List;

/**
 * [
 *     {
 *
 *         "pin":"用户PIN",
 *         "deviceId":"关联设备ID"
 *     }
 * ]
 */
public class SUserAddSubuserRSO extends SNetBaseResponse {

    /** 子用户 UID*/
    private String userId;
    /**
     * Null until setData is called; no default list is created.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getUserId() {
        return userId;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The log text is labelled SUserAddSubuserDTO, not the class name, so search logs for that
     * label.
     */
    @Override
    public String toString() {
        return "SUserAddSubuserDTO{" +
                "userId='" + userId + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One pin and device-id pair in the response list; a static nested class, so it can be built
     * without an outer instance.
     */
    public static class DataBean{
        /** 用户PIN*/
        private String pin;
        /** 关联设备ID*/
        private String deviceId;

        public String getDeviceId() {
            return deviceId;
        }

        public String getPin() {
            return pin;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setPin(String pin) {
            this.pin = pin;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "pin='" + pin + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    '}';
        }
    }
}
