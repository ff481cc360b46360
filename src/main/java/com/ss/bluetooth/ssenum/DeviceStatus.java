package com.ss.bluetooth.ssenum;

/**
 * Connection states of the current device, as sent in deviceStatus events ("name" or "name-xsId").
 */
public enum DeviceStatus {
    ready, scanning, doConnect, connected, doDisconnect, disconnect;

    /**
     * Status name to status; null when the name is unknown.
     */
    public static DeviceStatus sort(String name) {
        for (DeviceStatus status : values()) {
            if (status.name().equals(name)) {
                return status;
            }
        }
        return null;
    }
}
