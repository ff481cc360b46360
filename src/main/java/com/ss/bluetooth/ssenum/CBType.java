package com.ss.bluetooth.ssenum;

/**
 * Kinds of SDK events (EventCenter.sendEvent keys) and of the callbacks registered for them.
 */
public enum CBType {
    bleState, deviceFound, deviceStatus, deviceData, deviceHardware, connect, error, operation,
    weight, tempWeight, resultWeight, scaleState, wifiState, wifiOTAState, tapResult, heightData,
    undefined;

    /**
     * Event key to type; an unknown or null key is undefined.
     */
    public static CBType sort(String key) {
        for (CBType type : values()) {
            if (type.name().equals(key)) {
                return type;
            }
        }
        return undefined;
    }
}
